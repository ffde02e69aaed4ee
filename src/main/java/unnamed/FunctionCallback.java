/*
 * Runs as one step of an HttpTask: if the request has a name, that name goes into a functionId
 * header and the parameters' string form goes into a body header, which is logged under the warn
 * flag; the task is advanced either way.
 */
package unnamed;

final class FunctionCallback implements Handler {

    private HttpTask owner;

    FunctionCallback(HttpTask owner) {
        this.owner = owner;
    }

    public void run() {
        if (this.owner.request.getName() != null) {
            owner.request.addHeader("functionId",
                    owner.request.getName());
            String str = this.owner.request.getParams().toString();
            if (Log.warnEnabled) {
                Log.logDebug("HttpGroup", new StringBuffer("id:")
                        .append(owner.request.getRetryCountValue())
                        .append("- body -->> ").append(str).toString());
            }
            owner.request.addHeader("body", str);
        }
        HttpTask.advance(owner);
    }
}
