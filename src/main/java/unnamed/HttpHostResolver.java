/*
 * Handler step that rewrites the request URL before the task advances. When a proxy host is
 * configured, the URL's host is extracted, stored on the task with setCookie and passed with the
 * proxy to ConfigReader.replaceHost. A request with a name then has its URL replaced by a
 * client.action endpoint, on the proxy when one is set and otherwise on the request's own host.
 * HttpTask.advance then hands control on.
 */
package unnamed;

final class HttpHostResolver implements Handler {
    private String cachedHost;
    private HttpTask group;

    HttpHostResolver(HttpTask group) {
        this.group = group;
    }

    // host part between "://" and the next "/", cached after the first match
    private String extractHost(String url) {
        // The cache is never cleared, so a later call with a different URL still returns the first
        // host.
        if (this.cachedHost != null) {
            return this.cachedHost;
        }
        if (url != null) {
            int hostStart = url.indexOf("://") + 3;
            int hostEnd = url.indexOf("/", hostStart);
            if (url.indexOf("://") != -1 && hostEnd != -1) {
                this.cachedHost = url.substring(hostStart, hostEnd);
                return this.cachedHost;
            }
        }
        return null;
    }

    public final void run() {
        String proxy;
        String url;
        // proxy holds the proxy host, when one is set. The url host is rewritten only when a host
        // was extracted.
        if ((proxy = HttpManager.getProxyHost()) != null && (url = this.group.request.getUrl()) != null) {
            HttpTask.setCookie(this.group, this.extractHost(url));
            if (HttpTask.getCookie(this.group) != null) {
                this.group.request.setUrl(ConfigReader.replaceHost(url, HttpTask.getCookie(this.group), proxy));
            }
        }

        // A named request always ends with the client.action URL, which overrides any host rewrite
        // made above.
        if (this.group.request.getName() != null) {
            if (proxy != null) {
                this.group.request.setUrl((new StringBuffer("http://")).append(proxy).append("/client.action").toString());
            } else {
                this.group.request.setUrl((new StringBuffer("http://")).append(this.group.request.getHost()).append("/client.action").toString());
            }
        }

        HttpTask.advance(this.group);
    }
}
