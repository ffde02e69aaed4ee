/*
 * Carries the state of one HTTP exchange for an HttpManager: the connection and its streams, the
 * response code, length, type and headers, a start time and label, and the response as raw bytes,
 * text, an image or a ConfigStore. The accessors store and return values as given, and setImage is
 * the only one that checks its argument.
 */
package unnamed;

import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Image;

public final class HttpTransfer {

    private InputStream inputStream;
    private OutputStream outputStream;
    private byte[] body;
    private Image image;
    private String text;
    private ConfigStore store;
    private HttpConnection connection;
    private SimpleMap headers_;
    private int code;
    private long contentLength;
    private String contentType;
    /**
     * Set only through setStartTime; nothing in this class reads a clock.
     */
    private long startTime;
    private String label;
    private HttpManager manager;
    
    /**
     * The manager is fixed at construction; the connection is set only by the two-argument
     * constructor and cleared by closeConnection.
     */
    public HttpTransfer(HttpManager manager) {
        this.manager = manager;
    }

    public HttpTransfer(HttpManager manager, HttpConnection connection) {
        this.manager = manager;
        this.connection = connection;
    }



    /**
     * Only drops the reference held here; no close call is made on the connection.
     */
    public final void closeConnection() {
        connection = null;
    }

    public final void setInputStream(InputStream is) {
        this.inputStream = is;
    }

    public final InputStream getInputStream() {
        return inputStream;
    }

    public final void setOutputStream(OutputStream os) {
        this.outputStream = os;
    }

    public final OutputStream getOutputStream() {
        return outputStream;
    }

    public final void setStore(ConfigStore store) {
        this.store = store;
    }

    public final ConfigStore getStore() {
        return store;
    }

    public final String getText() {
        return text;
    }

    public final void setText(String str) {
        this.text = str;
    }

    public final int getCode() {
        return code;
    }

    public final void setCode(int i) {
        this.code = i;
    }

    public final long getContentLength() {
        return contentLength;
    }

    public final void setContentLength(long length) {
        this.contentLength = length;
    }

    public final String getContentType() {
        return contentType;
    }

    public final void setContentType(String type) {
        this.contentType = type;
    }

    public final long getStartTime() {
        return startTime;
    }

    public final void setStartTime(long j) {
        this.startTime = j;
    }

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    /**
     * @return body
     */
    public final byte[] getBody() {
        return body;
    }

    public final void setBody(byte[] b) {
        this.body = b;
    }

    /**
     * A null image raises a RuntimeException, so callers must pass a loaded image.
     */
    public final void setImage(Image jImage) {
        if (jImage == null) {
            throw new RuntimeException("jImage is null");
        }
        this.image = jImage;
    }

    public final void setHeaders(SimpleMap headers) {
        headers_ = headers;
    }

}
