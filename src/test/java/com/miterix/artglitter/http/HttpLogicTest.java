/*
 * Checks the callback contract of the HTTP layer. A request ends by calling either onSuccess with
 * the reply's data or onFailed with a message, and each test waits until one of the two slots in
 * result is filled. One test sends a login GET with composed parameters to the stub API. The other
 * two start a local HttpServer that answers every path with a fixed body, and they point the
 * http.proxyPort system property at it while getServerTime runs.
 */
package com.miterix.artglitter.http;

import com.miterix.artglitter.TestSupport;
import com.miterix.artglitter.model.Http.ArtGlitterHttpLogic;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HttpLogicTest {
    /**
     * Slot 0 holds success data and slot 1 holds the failure message. Both are null until the
     * callback fires, and JUnit builds a fresh instance for each test.
     */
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
    public void aGetCarriesItsParametersInTheQuery() throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("userName", "13900000000");
        map.put("password", "654321");
        new HYHttpUtil(callback).doRequestGet("http://api.artglitter.example/fhyc/API.php",
                ArtGlitterHttpLogic.composePostData("userLogin", map), false);
        // The wait ends on either outcome, so the next line can report an unexpected failure
        // message instead of timing out.
        TestSupport.waitFor(() -> result[0] != null || result[1] != null);
        assertEquals(null, result[1]);
        assertEquals("收藏家老王", ((JSONObject) result[0]).getString("nickName"));
    }

    @Test
    public void aReplyThatIsNotJsonFails() throws Exception {
        // A body that cannot be parsed as JSON must reach onFailed with this message, not
        // onSuccess.
        answer("<html>502 Bad Gateway</html>");
        assertEquals("服务器异常", result[1]);
    }

    @Test
    public void successDataOfAnyTypeIsHandedOn() throws Exception {
        // A data field of 1 arrives in onSuccess unchanged, as an integer, so success data is not
        // limited to JSON objects.
        answer("{\"state\":0,\"data\":1}");
        assertEquals(1, result[0]);
    }

    /** Has the app ask for the server time of a server that answers with the given body. */
    private void answer(String reply) throws Exception {
        // Port 0 lets the system pick a free port, which is read back through
        // getAddress().getPort().
        HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        broken.createContext("/", exchange -> {
            byte[] body = reply.getBytes("UTF-8");
            // The declared content length equals the body length, so the client reads exactly the
            // fixed body.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        broken.start();
        // The previous proxy port is saved here and restored in finally, so later tests see the
        // original value even if the wait fails.
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", String.valueOf(broken.getAddress().getPort()));
        try {
            ArtGlitterHttpLogic.getInstance().getServerTime(callback);
            TestSupport.waitFor(() -> result[0] != null || result[1] != null);
        } finally {
            System.setProperty("http.proxyPort", port);
            broken.stop(0);
        }
    }
}
