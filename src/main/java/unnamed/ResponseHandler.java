package unnamed;

/**
 * Receives the URL a genToken request produced, with its params appended.
 */
interface ResponseHandler {
    void onUrl(String url);
}
