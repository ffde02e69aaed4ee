/*
 * Runs an HttpTask from the request's side. It fills unset timeouts with manager defaults, adjusts
 * settings for reply type 5000, updates a manager counter and prepares the task. It then stops
 * quietly for function id 0, fails at once with a 404 error for empty or .gif/.bmp requests, or
 * advances the rest of the chain. In the last case it reports the last error to handleError, or
 * otherwise the response to handleResponse.
 */
package unnamed;

final class HttpResponseTask implements Handler {
    private HttpTask group;

    HttpResponseTask(HttpTask group) {
        this.group = group;
    }

    public final void run() {
        // A zero timeout counts as unset, so the manager-wide default fills it; a non-zero value
        // set by the caller is kept.
        if (this.group.request.getConnectTimeout() == 0) {
            this.group.request.setConnectTimeout(HttpManager.getConnectTimeout());
        }

        if (this.group.request.getReadTimeout() == 0) {
            this.group.request.setReadTimeout(HttpManager.getReadTimeout());
        }

        // Reply types 5000 and 500 hide progress; the three checks that follow apply to 5000 only.
        if (this.group.request.getReplyType() == 5000 || this.group.request.getReplyType() == 500) {
            this.group.request.setShowProgress(false);
        }

        // Type 5000 also gets a 3600000 ms (one hour) read timeout, caching and no encryption,
        // overriding any read timeout set above.
        if (this.group.request.getReplyType() == 5000) {
            this.group.request.setReadTimeout(3600000);
        }

        if (this.group.request.getReplyType() == 5000) {
            this.group.request.enableCache(true);
        }

        if (this.group.request.getReplyType() == 5000) {
            this.group.request.setEncrypt(false);
        }

        this.group.manager.recordError(1);
        HttpTask.prepare(this.group);

        // Function id 0 ends the task with only a debug log, so neither handleError nor
        // handleResponse is called.
        if (this.group.matchesFunctionId(0)) {
            if (Log.debugEnabled) {
                Log.logDebug("HttpGroup", (new StringBuffer("id:")).append(this.group.request.getId()).append("- functionId close -->> ").toString());
            }
        } else if (StringUtil.isEmpty(this.group.request.getUrl()) && StringUtil.isEmpty(this.group.request.getName()) || this.group.request.getUrl().endsWith(".gif") || this.group.request.getUrl().endsWith(".bmp")) {
            // Reached when the URL and name are both empty, or when the URL ends in .gif or .bmp.
            // Because && binds tighter than ||, the suffix tests apply whenever either field is
            // set. The error goes to handleError without advancing the chain.
            HttpError error = new HttpError();
            error.setType(2);
            error.setCode(404);
            this.group.setError(error);
            this.group.request.handleError(HttpTask.fetchLastError(this.group));
        } else {
            // advance runs the rest of the chain, and the last error left afterwards decides
            // between handleError and handleResponse.
            HttpTask.advance(this.group);
            if (this.group.isLastError()) {
                if (Log.warnEnabled) {
                    Log.logInfo("HttpGroup", (new StringBuffer("id:")).append(this.group.request.getId()).append("- onError -->> ").toString());
                }

                this.group.request.handleError(HttpTask.fetchLastError(this.group));
            } else {
                if (Log.warnEnabled) {
                    Log.logInfo("HttpGroup", (new StringBuffer("id:")).append(this.group.request.getId()).append("- onEnd -->> ").toString());
                }

                // The manager counters are updated only on this success path, before
                // handleResponse receives the response.
                this.group.manager.recordStart();
                this.group.manager.recordTimeout(1);
                this.group.request.handleResponse(this.group.response);
            }
        }
    }
}
