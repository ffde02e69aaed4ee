/*
 * Checks what happens when a reply arrives for a request sent from a shown screen. A local
 * HttpServer answers, and Opener's onResponse records which thread and which screen it ran on,
 * then opens a dialog. The test then checks which screen the device ends up showing.
 */
package unnamed;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

/** A screen's request shows its loading overlay; the reply runs on the event thread. */
public class ReplyOnScreenTest {

    /** On the reply: records the thread and the current screen, then opens a dialog. */
    static final class Opener implements ResponseListener {
        final Container dialog = new Container();
        final CountDownLatch done = new CountDownLatch(1);
        /**
         * Volatile because these are written on the thread that runs the reply and read by the
         * test thread.
         */
        volatile boolean onEventThread;
        volatile Screen currentAtReply;

        public void fillRequest(PropertyListener request) {
        }

        public void onResponse(HttpTransfer transfer) {
            onEventThread = Device.getInstance().isDispatchThread();
            currentAtReply = Device.getInstance().getCurrent();
            dialog.add(new TextLabel("thanks"));
            // Counts down only after the dialog has been opened, so the waiting test never runs
            // ahead of it.
            dialog.open(20, 20, 10, 10, false);
            done.countDown();
        }

        public void onFailure(HttpError e) {
        }
    }

    // Sends a request from a shown screen to a server that answers {"code":"0"}; returns once the
    // reply has run and the loading overlay has been released.
    private static Opener request(Screen screen) throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for the request's
        // host.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            public void handle(HttpExchange ex) throws java.io.IOException {
                byte[] body = "{\"code\":\"0\"}".getBytes("UTF-8");
                ex.getResponseHeaders().set("Content-Type", "application/json");
                // The body's length is sent as the content length, so the client can tell where
                // the reply ends.
                ex.sendResponseHeaders(200, body.length);
                ex.getResponseBody().write(body);
                ex.close();
            }
        });
        server.start();
        try {
            PagingParams config = new PagingParams();
            // The screen is set as the request's listener, which is what puts up its loading
            // overlay. The test expects an OverlayPanel to be current when the reply runs.
            config.setListener(screen);
            config.applyDefaults(1000);
            HttpRequest request = new HttpRequest();
            request.setHost("127.0.0.1:" + server.getAddress().getPort());
            request.setName("feedBack");
            Opener opener = new Opener();
            request.attachHandler(opener);
            new PushReceiver(config).send(request);
            assertTrue("no reply", opener.done.await(20, TimeUnit.SECONDS));
            // Waits a further second and idles, so the overlay has been released before the test
            // reads the current screen.
            Thread.sleep(1000);
            HeadlessDevice.idle();
            return opener;
        } finally {
            // The server stops in every case, including when the wait for the reply times out.
            server.stop(0);
        }
    }

    @Test
    public void aDialogOpenedByTheReplyStaysUpAfterTheOverlayAndReturnsToTheScreen() throws Exception {
        Screen screen = new Screen();
        HeadlessDevice.show(screen);
        Opener opener = request(screen);
        // At reply time the overlay is on top. Afterwards the dialog must be current, and
        // dismissing it must return to the screen rather than to the overlay.
        assertTrue(opener.currentAtReply instanceof OverlayPanel);
        assertSame(opener.dialog, Device.getInstance().getCurrent());
        opener.dialog.dismiss();
        HeadlessDevice.idle();
        assertSame(screen, Device.getInstance().getCurrent());
    }

    @Test
    public void theReplyRunsOnTheEventThreadThatPaints() throws Exception {
        Screen screen = new Screen();
        HeadlessDevice.show(screen);
        assertTrue(request(screen).onEventThread);
    }
}
