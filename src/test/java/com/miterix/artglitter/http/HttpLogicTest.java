package com.miterix.artglitter.http;

import com.miterix.artglitter.TestSupport;
import com.miterix.artglitter.model.Http.ArtGlitterHttpLogic;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HttpLogicTest {
    private final Object[] result = new Object[2];
    private final HttpCallback callback = new HttpCallback() {
        @Override
        public void onSuccess(Object data) {
            result[0] = data;
        }

        @Override
        public void onFailed(String error) {
            result[1] = error;
        }
    };

    @Before
    public void setUp() {
        TestSupport.server();
    }

    @Test
    public void aReplyThatIsNotJsonFails() throws Exception {
        HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        broken.createContext("/", exchange -> {
            byte[] body = "<html>502 Bad Gateway</html>".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        broken.start();
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", String.valueOf(broken.getAddress().getPort()));
        try {
            ArtGlitterHttpLogic.getInstance().getServerTime(callback);
            TestSupport.waitFor(() -> result[1] != null);
            assertEquals("服务器异常", result[1]);
        } finally {
            System.setProperty("http.proxyPort", port);
            broken.stop(0);
        }
    }
}
