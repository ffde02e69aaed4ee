package unnamed;

final class EncryptHandler implements Handler {
    private HttpTask group;

    EncryptHandler(HttpTask group) {
        this.group = group;
    }

    /**
     * Puts the functionId (and for GET every param) into the url's query.
     */
    public final void run() {
        HttpTask.buildGetUrl(group);
        HttpTask.advance(group);
    }
}
