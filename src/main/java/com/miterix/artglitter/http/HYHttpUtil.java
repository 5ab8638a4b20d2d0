/*
 * Sends HTTP GET and POST requests with the xUtils HttpUtils client and turns the server's JSON
 * replies into calls on one HttpCallback. doRequest and doRequestFormFilePost build RequestParams
 * from a map and send the request. On success, the response goes through validateHttpResponseData
 * to a Handler, which parses it and calls onSuccess or onFailed, while a transport failure calls
 * onFailed directly. All requests share the callback field, and the Handler reads that field when
 * the message is handled, so a callback swapped in with setCallback also receives replies to
 * requests sent before the swap.
 */
package com.miterix.artglitter.http;

import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class HYHttpUtil implements HttpUtil {
    /**
     * Receives the results of every request made through this instance.
     */
    private HttpCallback callback;

    public HYHttpUtil(HttpCallback callback) {
        this.callback = callback;
    }

    public HttpCallback getCallback() {
        return callback;
    }

    public void setCallback(HttpCallback callback) {
        this.callback = callback;
    }

    /**
     * 用于处理http请求回来的数据
     */
    Handler validateHttpResponseHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what=0 messages, posted by validateHttpResponseData, are handled; the Handler
            // is built with the no-argument constructor, so handling runs on the looper of the
            // thread that created this object.
            switch (msg.what) {
                case 0:
                    int index;
                    ResponseInfo<String> info = (ResponseInfo<String>) msg.obj;
                    String result = info.result.trim();// 取出http返回的数据，去掉前后的空格
                    index = result.indexOf("{");
                    // Drops any text before the first '{'; with no '{', indexOf gives -1, Math.max
                    // turns it into 0, and the whole string is kept. Example: ok{"state":0}
                    // becomes {"state":0}.
                    result = result.substring(Math.max(index, 0));

                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // A reply without a "state" field throws JSONException and is reported
                        // through the catch below.
                        int state = jsonObject.getInt("state");
                        // A state of 0 means success. The data is passed on as it is, whatever its
                        // type (an array, an object, a string, a number, a boolean or null).
                        if (state == 0) {
                            callback.onSuccess(jsonObject.get("data"));
                        } else {
                            // A missing "msg" field also throws and ends in the fixed error text
                            // of the catch.
                            String msg_string = jsonObject.getString("msg");// 返回状态码non-zero的时候，获取错误信息
                            callback.onFailed(msg_string);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Any parse error, including a body that is not a JSON object, reaches the
                        // caller as this fixed message.
                        callback.onFailed("服务器异常");
                    }


                    break;


            }
        }
    };

    @Override
    public void doRequestFormPost(String url, Map<String, String> paramsMap, boolean https) {
        // Sends a POST with the map entries as body fields.
        doRequest(url, paramsMap, null, true);
    }

    @Override
    public void doRequestFormFilePost(String url, Map<String, Object> paramsMap, boolean https) {
        RequestParams requestParams = new RequestParams();
        Set<String> keys = paramsMap.keySet();
        Iterator<String> it = keys.iterator();
        String key;
        Object val;
        while (it.hasNext()) {
            key = it.next();
            val = paramsMap.get(key);
            // String values become query string parameters and HttpFormFile values become body
            // file parts; values of any other type, and null values, are skipped.
            if (val instanceof String) {
                requestParams.addQueryStringParameter(key, (String) val);
            } else if (val instanceof HttpFormFile) {
                requestParams.addBodyParameter(key, ((HttpFormFile) val).getFile());
            }
        }

        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, url, requestParams,
                new RequestCallBack<String>() {

                    // 上传文件失败
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // Upload failures skip the Handler and go to the callback straight from
                        // the xUtils callback.
                        callback.onFailed(msg);
                    }

                    // 上传文件进度
                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                    }

                    @Override
                    public void onStart() {
                        LogUtils.i("文件开始上传...");
                    }

                    // 上传文件成功
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        LogUtils.i("文件上传成功");
                        // The reply is parsed the same way as for plain requests.
                        validateHttpResponseData(responseInfo);
                    }
                }
        );
    }

    @Override
    public void doRequestGet(String url, Map<String, String> paramsMap, boolean https) {
        // Sends a GET with the map entries as query string parameters.
        doRequest(url, paramsMap, null, false);
    }

    /**
     * http 请求成功的处理方法，将返回的数据给Handler处理
     *
     * @param response
     */
    public void validateHttpResponseData(ResponseInfo<String> response) {
        // Passing the response as a what=0 message hands parsing and the callback to the Handler's
        // thread.
        Message message = new Message();
        message.what = 0;
        message.obj = response;
        validateHttpResponseHandler.sendMessage(message);
    }

    /**
     * http请求失败方法
     *
     * @param error
     */
    public void httpRequestFailed(String error) {
        callback.onFailed(error);
    }

    /**
     * @param url       地址
     * @param paramsMap 请求参数
     * @param params    RequestParams（为空时由paramsMap生成）
     * @param isPost    是否为post 否则为get
     */
    public void doRequest(String url, Map<String, String> paramsMap, RequestParams params, boolean isPost) {

        // A null map is treated as having no parameters.
        if (paramsMap == null) {
            paramsMap = new HashMap<String, String>();
        }

        // When the caller supplies RequestParams, paramsMap is not read at all.
        if (params == null) {
            params = new RequestParams();
            Set<String> keys = paramsMap.keySet();
            Iterator<String> it = keys.iterator();
            String key;
            while (it.hasNext()) {
                key = it.next();
                // POST puts each entry in the request body, and GET puts it in the query string.
                if (isPost) {
                    params.addBodyParameter(key, paramsMap.get(key));
                } else {
                    params.addQueryStringParameter(key, paramsMap.get(key));
                }
            }
        }


        HttpUtils http = new HttpUtils();
        // 设置当前请求的缓存过期时间
        http.configCurrentHttpCacheExpiry(10 * 1000);
        http.send(isPost ? HttpRequest.HttpMethod.POST : HttpRequest.HttpMethod.GET
                , url, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // Transport failures reach the callback here without going through the
                        // Handler.
                        httpRequestFailed(msg);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        validateHttpResponseData(info);
                    }

                });
    }
}
