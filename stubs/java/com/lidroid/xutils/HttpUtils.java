/*
 * Stand-in for xUtils 2's HttpUtils (no registry serves xUtils 2): a small HTTP client on HttpURLConnection
 * with only what the app calls. The request runs on a worker thread; the callback comes later on the main
 * thread, never inside send().
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();
    private static final String BOUNDARY = "----xutils-stand-in-boundary";

    /** No response cache is kept, so there is nothing to expire. */
    public void configCurrentHttpCacheExpiry(long expiry) {
    }

    /**
     * send returns nothing here and never calls onLoading, while xUtils 2's send returns an
     * HttpHandler that can cancel the request and reports upload and download progress through
     * onLoading.
     */
    public <T> void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
                         final RequestCallBack<T> callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        WORKERS.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final ResponseInfo<T> info = new ResponseInfo<T>();
                    info.result = (T) execute(method, url, params);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(info);
                        }
                    });
                } catch (final HttpException e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(e, e.getMessage());
                        }
                    });
                }
            }
        });
    }

    private String execute(HttpRequest.HttpMethod method, String url, RequestParams params) throws HttpException {
        boolean post = method == HttpRequest.HttpMethod.POST;
        String query = params.queryString();
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(query.isEmpty() ? url
                    : url + (url.contains("?") ? "&" : "?") + query).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod(method.name());
            if (post) {
                conn.setDoOutput(true);
                byte[] body;
                if (params.getFileParams().isEmpty()) {
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    body = RequestParams.encode(params.getBodyParams()).getBytes("UTF-8");
                } else {
                    conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
                    body = multipart(params);
                }
                OutputStream out = conn.getOutputStream();
                out.write(body);
                out.close();
            }
            int code = conn.getResponseCode();
            if (code >= 300) {
                throw new HttpException(code, conn.getResponseMessage());
            }
            return new String(readAll(conn.getInputStream()), "UTF-8");
        } catch (IOException e) {
            throw new HttpException(e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static byte[] multipart(RequestParams params) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, String> e : params.getBodyParams().entrySet()) {
            out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                    + "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
        }
        for (Map.Entry<String, File> e : params.getFileParams().entrySet()) {
            out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                    + "\"; filename=\"" + e.getValue().getName()
                    + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
            out.write(readAll(new FileInputStream(e.getValue())));
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
