package unnamed;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.json.JSONObject;

/**
 * The stub shop server (stubs/ShopServer) for tests of screens: started on the port of the
 * client's own "host" setting, so the screens' requests reach it, with a fresh copy of
 * stubs/shop-data.json. Start it in @BeforeClass and stop it in @AfterClass.
 */
public final class ShopStub {

    // ShopServer lives in the default package, which a named package cannot import.
    private static Object server;

    private ShopStub() {
    }

    public static void start() throws Exception {
        String host = ConfigHolder.getString("host");
        int port = Integer.parseInt(host.substring(host.indexOf(':') + 1));
        File copy = File.createTempFile("shop-data", ".json");
        copy.deleteOnExit();
        Files.copy(new File("stubs/shop-data.json").toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        server = Class.forName("ShopServer").getMethod("start", int.class, String.class)
                .invoke(null, port, copy.getPath());
    }

    public static void stop() throws Exception {
        server.getClass().getMethod("stop").invoke(server);
        server = null;
    }

    /** The server's live data, for checks of what the requests changed. */
    public static JSONObject data() throws Exception {
        return (JSONObject) server.getClass().getMethod("data").invoke(server);
    }

    /** The running server: its replies wait while a test holds this object's lock. */
    public static Object server() {
        return server;
    }
}
