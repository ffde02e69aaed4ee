/*
 * Sends requests through PushReceiver to servers on loopback and checks which callback of a
 * Recorder fires and with what. send builds a PagingParams config and an HttpRequest carrying the
 * host, function id and handler, then blocks on the Recorder's latch. Most tests use the shop
 * server, started by reflection once for the class; others start their own JDK HttpServer or raw
 * ServerSocket to return a bad status, set a cookie or refuse the connection. The error types
 * asserted are 0 for a refused connection, 2 for a bad status after all attempts and 3 for a
 * nonzero reply code. HttpManager keeps its cookie across calls, so the cookie test clears it in
 * finally.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Requests sent through HttpManager and the handler chain to servers on loopback. */
public class HttpManagerTest {

    // ShopServer lives in the default package, which a named package cannot import.
    private static Object shop;

    /**
     * Calls a public no-argument method of the server object by name.
     */
    private static Object shop(String method) throws Exception {
        return shop.getClass().getMethod(method).invoke(shop);
    }

    @BeforeClass
    public static void startShop() throws Exception {
        // Port 0 lets the system choose a free port, which shopHost later reads back.
        shop = Class.forName("ShopServer").getMethod("start", int.class, String.class)
                .invoke(null, 0, "stubs/shop-data.json");
    }

    @AfterClass
    public static void stopShop() throws Exception {
        shop("stop");
    }

    /** Fills the given params and records which of its two outcomes arrived. */
    static final class Recorder implements ResponseListener {
        /**
         * Name-value pairs in turn, so the array's length must be even.
         */
        private final String[] params;
        /**
         * A count of one: whichever callback comes first releases send, and the volatile fields
         * make the callback thread's writes visible to the test thread.
         */
        final CountDownLatch done = new CountDownLatch(1);
        volatile HttpTransfer reply;
        volatile HttpError error;

        Recorder(String[] params) {
            this.params = params;
        }

        public void fillRequest(PropertyListener request) {
            for (int i = 0; i < params.length; i += 2)
                request.setProperty(params[i], params[i + 1]);
        }

        public void onResponse(HttpTransfer transfer) {
            reply = transfer;
            done.countDown();
        }

        public void onFailure(HttpError e) {
            error = e;
            done.countDown();
        }
    }

    private static Recorder send(String host, String functionId, String[] params) throws Exception {
        PagingParams config = new PagingParams();
        config.applyDefaults(1000);
        HttpRequest request = new HttpRequest();
        request.setHost(host);
        request.setName(functionId);
        Recorder recorder = new Recorder(params);
        request.attachHandler(recorder);
        new PushReceiver(config).send(request);
        // Fails after 20 seconds if neither callback has come.
        assertTrue("no outcome", recorder.done.await(20, TimeUnit.SECONDS));
        return recorder;
    }

    private static String shopHost() throws Exception {
        // Host and port only, without a scheme.
        return "127.0.0.1:" + shop("port");
    }

    @Test
    public void paramsReachTheServerUnderTheFunctionIdAndTheReplyReachesOnResponse() throws Exception {
        // Non-ASCII values and an '&' inside a value check that parameters are encoded so they
        // arrive intact and unsplit.
        Recorder r = send(shopHost(), "feedBack",
                new String[] {"contact", "a@b.c", "type", "其他", "content", "好 & 快"});
        assertNull(r.error);
        assertEquals("0", r.reply.getStore().getString("code"));
        JSONArray stored = ((JSONObject) shop("data")).getJSONArray("feedback");
        // The newest stored entry is the one this test sent.
        JSONObject last = stored.getJSONObject(stored.length() - 1);
        assertEquals("好 & 快", last.getString("content"));
        assertEquals("其他", last.getString("type"));
    }

    @Test
    public void aReplyCodeOtherThanZeroReachesOnFailureAsAJsonError() throws Exception {
        // An unknown function id makes the shop reply with a nonzero code.
        Recorder r = send(shopHost(), "noSuchFunction", new String[0]);
        assertNull(r.reply);
        assertEquals(3, r.error.getType());
        assertEquals(1, r.error.getJsonCode());
    }

    @Test
    public void aStatusOtherThan200IsTriedAttemptsTimesThenFailsClosingEachConnection() throws Exception {
        final ServerSocket server = new ServerSocket(0);
        final AtomicInteger hits = new AtomicInteger();
        final AtomicInteger closed = new AtomicInteger();
        Thread answers = new Thread() {
            public void run() {
                try {
                    // Accepts exactly as many connections as HttpManager attempts.
                    for (int i = 0; i < HttpManager.getAttempts(); i++) {
                        Socket s = server.accept();
                        hits.incrementAndGet();
                        s.setSoTimeout(3000);
                        s.getOutputStream().write("HTTP/1.1 500 Error\r\nContent-Length: 5\r\n\r\nerror".getBytes());
                        InputStream in = s.getInputStream();
                        try {
                            // Reading to end of stream means the client closed its side; a
                            // three-second timeout means it stayed open, and that connection is
                            // not counted as closed.
                            while (in.read() != -1) {
                            }
                            closed.incrementAndGet();
                        } catch (java.net.SocketTimeoutException open) {
                        }
                        s.close();
                    }
                } catch (java.io.IOException e) {
                }
            }
        };
        answers.start();
        try {
            Recorder r = send("127.0.0.1:" + server.getLocalPort(), "feedBack", new String[0]);
            // Bounded, so a client that never connects cannot hang the test.
            answers.join(10000);
            assertNull(r.reply);
            assertEquals(2, r.error.getType());
            assertEquals(HttpManager.getAttempts(), hits.get());
            // Every attempt must have closed its connection, not just the last one.
            assertEquals(HttpManager.getAttempts(), closed.get());
        } finally {
            server.close();
        }
    }

    @Test
    public void aCookieWithoutAttributesIsKeptAndTheReplySucceeds() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            public void handle(HttpExchange ex) throws java.io.IOException {
                byte[] body = "{\"code\":\"0\"}".getBytes();
                ex.getResponseHeaders().set("Content-Type", "application/json");
                // A cookie with no attributes after its value.
                ex.getResponseHeaders().set("Set-Cookie", "sid=ab");
                ex.sendResponseHeaders(200, body.length);
                ex.getResponseBody().write(body);
                ex.close();
            }
        });
        server.start();
        try {
            Recorder r = send("127.0.0.1:" + server.getAddress().getPort(), "feedBack", new String[0]);
            assertNull(r.error);
            assertEquals("sid=ab", HttpManager.getCookie());
        } finally {
            // The cookie lives in HttpManager across requests, so it is cleared here to keep it
            // out of later tests.
            HttpManager.clearCookie();
            server.stop(0);
        }
    }

    @Test
    public void anUnsupportedEncodingFallsBackWithoutDroppingCharacters() {
        // With the unknown encoding, the space still becomes '+', '/' becomes %2F, and the letters
        // are kept.
        assertEquals("a+b%2Fc", UrlEncoder.encode("a b/c", "no-such-encoding"));
    }

    @Test
    public void aRefusedConnectionFails() throws Exception {
        // Binding and then closing yields a port with nothing listening, so the connect is
        // refused.
        ServerSocket socket = new ServerSocket(0);
        int closedPort = socket.getLocalPort();
        socket.close();
        Recorder r = send("127.0.0.1:" + closedPort, "feedBack", new String[0]);
        assertNull(r.reply);
        assertNotNull(r.error);
        assertEquals(0, r.error.getType());
    }
}
