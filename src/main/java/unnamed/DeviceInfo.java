package unnamed;

/**
 * Device details sent with every request.
 */
public final class DeviceInfo {
    private static String userAgent;

    /**
     * Query text appended right after the functionId value: empty, or "&platform=" and the
     * url-encoded platform name.
     */
    static String getUserAgent() {
        if (userAgent == null) {
            String platform = System.getProperty("microedition.platform");
            userAgent = platform == null ? "" : "&platform="
                    + UrlEncoder.encode(platform, HttpManager.getEncoding());
        }
        return userAgent;
    }

    /**
     * Reports this device (platform, locale, screen size) to the server once at start; the reply
     * is not read.
     */
    static void sendDeviceInfo(HttpManager manager) {
        HttpRequest request = new HttpRequest();
        request.setName("deviceInfo");
        request.setProperty("platform", System.getProperty("microedition.platform"));
        request.setProperty("locale", System.getProperty("microedition.locale"));
        request.setProperty("width", String.valueOf(Device.getInstance().getScreenWidth()));
        request.setProperty("height", String.valueOf(Device.getInstance().getScreenHeight()));
        manager.send(request);
    }
}
