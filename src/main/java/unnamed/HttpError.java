package unnamed;

/**
 * Why a request failed. Type 0: an exception (the cause); 1: cancelled; 2: an HTTP status other
 * than 200, or 404 for a wrong content type (code); 3: a reply whose JSON code is not 0 (jsonCode
 * and the transfer).
 */
public final class HttpError {
    private int type;
    private int code;
    private int jsonCode;
    private int index;
    private boolean retryable;
    private Throwable cause;
    private HttpTransfer transfer;

    public HttpError() {
    }

    public HttpError(Throwable cause) {
        this.cause = cause;
    }

    public final int getType() {
        return type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final int getJsonCode() {
        return jsonCode;
    }

    public final void setJsonCode(int jsonCode) {
        this.jsonCode = jsonCode;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final boolean isRetryable() {
        return retryable;
    }

    public final void setRetryable(boolean retryable) {
        this.retryable = retryable;
    }

    public final void setTransfer(HttpTransfer transfer) {
        this.transfer = transfer;
    }

    public final String getMessage() {
        if (cause != null)
            return cause.toString();
        return new StringBuffer("type ").append(type).append(" code ").append(code)
                .append(" jsonCode ").append(jsonCode).toString();
    }

    public final String toString() {
        return new StringBuffer("HttpError ").append(index).append(": ").append(getMessage())
                .toString();
    }
}
