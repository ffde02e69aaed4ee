/*
 * Opens and sends the HTTP connection for an HttpTask, looping up to HttpManager.getAttempts()
 * times. Each attempt encrypts the request and picks the address: the description if set, else the
 * URL, with its host swapped for the proxy once the task is marked finished. It opens a read-write
 * connection, sets the proxy, charset and cookie headers, and calls sendRequest. Another attempt
 * follows when sendRequest leaves the failed flag set or anything throws. Between attempts it
 * sleeps getAttemptsTime(), and a cancelled flag raised meanwhile clears the errors and restarts
 * the count at zero.
 */
package unnamed;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

final class HttpRetryConnector implements Handler {
    private HttpTask group;

    HttpRetryConnector(HttpTask group) {
        this.group = group;
    }

    public final void run() {
        // Counts completed tries; because a manual retry resets it to zero, the loop can run more
        // than getAttempts() times in total.
        int attempt = 0;

        while (attempt < HttpManager.getAttempts()) {
            boolean retry = false;

            try {
                HttpTask.encryptRequest(this.group);
                String url;
                // A non-null description takes priority over the URL as the address to open.
                if ((url = this.group.request.getDescription()) == null) {
                    url = this.group.request.getUrl();
                }

                String proxy;
                String requestUrl;
                // The proxy rewrite here depends on isFinished, which the catch block below sets
                // after a failure of request id 1.
                if (HttpTask.isFinished(this.group) && (proxy = HttpManager.getProxyHost()) != null && (requestUrl = this.group.request.getUrl()) != null) {
                    int hostStart = requestUrl.indexOf("://") + 3;
                    int hostEnd = requestUrl.indexOf("/", hostStart);
                    if (requestUrl.indexOf("://") != -1 && hostEnd != -1) {
                        HttpTask.setCookie(this.group, requestUrl.substring(hostStart, hostEnd));
                    }
                    if (HttpTask.getCookie(this.group) != null) {
                        url = ConfigReader.replaceHost(requestUrl, HttpTask.getCookie(this.group), proxy);
                    }
                }

                if (Log.debugEnabled) {
                    Log.logDebug("HttpGroup", (new StringBuffer("id:")).append(this.group.request.getId()).append("- url.openConnection() -->> ").toString());
                }

                if (Log.debugEnabled) {
                    Log.logDebug("HttpGroup", (new StringBuffer("id:")).append(this.group.request.getId()).append("- finalUrl -->> ").append(url).toString());
                }

                // Mode 3 is Connector.READ_WRITE. The connection is stored on the task, where
                // sendRequest reaches it through the group.
                this.group.connection = (HttpConnection) Connector.open(url, 3);
                if (HttpManager.getProxyHost() != null) {
                    // Through a proxy, X-Online-Host carries the target host: the host stored by
                    // setCookie when present, otherwise the request's host.
                    this.group.connection.setRequestProperty("X-Online-Host", HttpTask.getCookie(this.group) != null ? HttpTask.getCookie(this.group) : this.group.request.getHost());
                }

                this.group.connection.setRequestProperty("Charset", HttpManager.getEncoding());
                if (HttpManager.getCookie() != null) {
                    if (Log.debugEnabled) {
                        Log.logDebug("HttpGroup", (new StringBuffer("id:")).append(this.group.request.getId()).append("- cookies set -->> ").toString());
                    }

                    this.group.connection.setRequestProperty("Cookie", HttpManager.getCookie());
                }

                if (Log.debugEnabled) {
                    Log.logDebug("HttpGroup", (new StringBuffer("id:")).append(this.group.request.getId()).append("- handleGetOrPost() -->> ").toString());
                }

                HttpTask.sendRequest(this.group);
                // The failed flag is cleared here so the next attempt starts with it unset; retry
                // alone decides whether the loop continues.
                if (this.group.failed) {
                    this.group.failed = false;
                    retry = true;
                }
            } catch (Exception e) {
                if (Log.debugEnabled) {
                    Log.logDebug("HttpGroup", " -->> connectionHandler exception");
                    e.printStackTrace();
                }

                // A failure on request id 1 switches the proxy host to the proxyHost property
                // and marks the task finished, so later attempts rewrite the host.
                if (1 == this.group.request.getId()) {
                    HttpManager.setProxyHost(ConfigReader.getProperty("proxyHost"));
                    HttpTask.markFinished(this.group, true);
                }

                HttpError error = new HttpError(e);
                this.group.setError(error);
                retry = true;
            }

            // A send that neither threw nor left failed set ends the loop at once.
            if (!retry) {
                break;
            }

            // There is no sleep after the final attempt: with 3 attempts, sleeps follow attempts 0
            // and 1 only.
            if (attempt < HttpManager.getAttempts() - 1) {
                try {
                    if (Log.debugEnabled) {
                        Log.logDebug("HttpGroup", (new StringBuffer("id:")).append(this.group.request.getId()).append("- sleep -->> ").append(HttpManager.getAttemptsTime()).toString());
                    }

                    Thread.sleep(HttpManager.getAttemptsTime());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            if (Log.debugEnabled) {
                Log.logDebug("HttpGroup", (new StringBuffer("id:")).append(this.group.request.getId()).append("- onRetry -->> ").append(" manualRetry = ").append(this.group.cancelled).toString());
            }

            // A manual retry, signalled by cancelled, clears the stored errors and starts the
            // attempt count again from zero instead of counting this try.
            if (this.group.cancelled) {
                this.group.cancelled = false;
                HttpTask.clearErrors(this.group);
                attempt = 0;
                continue;
            }

            ++attempt;
        }
    }
}
