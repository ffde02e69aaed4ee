/*
 * Handles the response that carries a key. It reads "key" from the response store, decodes it with
 * Codec.decode, flips the bytes and hands the resulting String to HttpManager.setSecret, then
 * calls the callback's onDone. onResult, which receives an HttpError, also calls onDone, and
 * onStart does nothing.
 */
package unnamed;

final class KeyResponseHandler implements EventSource {
    private final Callback callback;

    KeyResponseHandler(Callback callback) {
        this.callback = callback;
    }

    public final void onStart() {
    }

    /**
     * Every path except a missing "key" ends in exactly one onDone call, including exceptions
     * from decoding or setSecret.
     */
    public final void addListener(HttpTransfer response) {
        try {
            String value;
            if((value = response.getStore().getString("key")) == null) {
                return;
            }

            byte[] bytes = Codec.decode(value);
            int length = bytes.length;

            // The key arrives with every bit inverted.
            for (int i = 0; i < length; ++i) {
                bytes[i] = (byte) (bytes[i] ^ -1);
            }

            // new String(bytes) decodes the bytes with the platform default charset.
            value = new String(bytes);
            if (Log.debugEnabled) {
                Log.logDebug("HttpGroup", "md5Key -->> received");
            }

            HttpManager.setSecret(value);
            if (this.callback != null) {
                this.callback.onDone();
            }

        } catch (Exception e) {
            if(this.callback != null) {
                this.callback.onDone();
            }

        }
    }

    public final void onResult(HttpError error) {
        if(this.callback != null) {
            this.callback.onDone();
        }

    }
}
