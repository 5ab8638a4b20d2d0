/*
 * Stand-in for the app's backend server (the real one cannot be had). It keeps its data in memory (State) and
 * computes every answer from it (Actions). Used by the tests and the start command: start() binds a free
 * loopback port and points the JVM's HTTP proxy at it, so the app's requests to
 * http://api.artglitter.example/fhyc/API.php arrive here unchanged. Any other URL is a picture (State.picture),
 * or a 404.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class ApiServer {
    public static final String HOST = "api.artglitter.example";
    public static final String PATH = "/fhyc/API.php";

    /** The server's data: tests may read and seed it (hold its lock while doing so). */
    public final State state = new State();
    private final Actions actions = new Actions(state);
    private HttpServer http;

    /** Binds 127.0.0.1 on a free port, starts, and sets http.proxyHost / http.proxyPort to it. */
    public static ApiServer start() {
        ApiServer s = new ApiServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        s.http.createContext("/", s::serve);
        s.http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-api-server");
            t.setDaemon(true);
            return t;
        }));
        s.http.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(s.port()));
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        if (String.valueOf(port()).equals(System.getProperty("http.proxyPort"))) {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceAll(":\\d+$", "");
            boolean ours = HOST.equals(host) || "127.0.0.1".equals(host) || "localhost".equals(host);
            if (!ours || !PATH.equals(uri.getPath())) {
                byte[] picture;
                synchronized (state) {
                    picture = state.picture(uri.getPath());
                }
                if (picture == null) {
                    ex.sendResponseHeaders(404, -1);
                    return;
                }
                ex.sendResponseHeaders(200, picture.length);
                ex.getResponseBody().write(picture);
                return;
            }
            Req req = new Req();
            parseForm(uri.getRawQuery(), req);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                parseMultipart(body, type.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1"), req);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), req);
            }
            byte[] out = answer(req).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, out.length);
            OutputStream os = ex.getResponseBody();
            os.write(out);
            os.close();
        } finally {
            ex.close();
        }
    }

    /** The JSON text answering one call: {"state":0,"data":...} or {"state":N,"msg":"..."}. */
    String answer(Req req) {
        JSONObject reply = new JSONObject(true);
        try {
            Method m;
            try {
                m = Actions.class.getMethod(req.s("action"), Req.class);
            } catch (NoSuchMethodException e) {
                throw new Fail("未知接口");
            }
            Object data;
            synchronized (state) {
                data = m.invoke(actions, req);
            }
            reply.put("state", 0);
            reply.put("data", data);
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            reply.put("state", t instanceof Fail ? 1 : 2);
            reply.put("msg", t instanceof Fail ? t.getMessage() : "服务器异常");
            if (!(t instanceof Fail)) {
                t.printStackTrace();
            }
        } catch (Fail f) {
            reply.put("state", 1);
            reply.put("msg", f.getMessage());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return JSON.toJSONString(reply);
    }

    private static void parseForm(String text, Req req) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            req.p.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** multipart/form-data: text parts go to p, file parts to files. Worked on as ISO-8859-1 (one char a byte). */
    private static void parseMultipart(byte[] body, String boundary, Req req) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            String name = head.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                req.files.put(name, bytes);
            } else {
                req.p.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** One call's fields (form, query string and multipart text parts) and uploaded files. */
    public static class Req {
        public final Map<String, String> p = new HashMap<String, String>();
        public final Map<String, byte[]> files = new HashMap<String, byte[]>();

        /** The field, or "" when absent. */
        public String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        public int i(String k) {
            try {
                return Integer.parseInt(s(k));
            } catch (NumberFormatException e) {
                throw new Fail("参数错误:" + k);
            }
        }

        public int i(String k, int def) {
            return s(k).isEmpty() ? def : i(k);
        }
    }

    /** A refused call: answered {"state":1,"msg":message}. */
    public static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        public Fail(String msg) {
            super(msg);
        }
    }
}
