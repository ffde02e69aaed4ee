package unnamed;

final class QueryUrlHandler implements Handler {
    private HttpTask group;

    QueryUrlHandler(HttpTask group) {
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
