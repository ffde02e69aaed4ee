package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * Helper functions used for performing stream oriented transform
 * operations.
 *
 */
public final class StreamUtil {
    /** Size of buffer for reading streams in bytes. */
    private static int bufferSize = 1024;

    /**
     * Reads given stream and creates a string using given encoding.
     *
     * @param expectedLength
     *            not used
     * @param is
     *            Stream to be read
     * @param encoding
     *            Encoding used for transforming bytes of stream to
     *            string
     * @param progress
     *            An interface used to listen for progress changes.
     *
     * @return result of the transform operation, or null if the encoding
     *         is not supported
     */
    public static String readString(int expectedLength, InputStream is,
        String encoding, ProgressListener progress) {
        try {
            // The whole stream is read before decoding; an IOException reaches the caller
            // unchecked, and only an unsupported encoding gives null.
            byte[] body = readBytes(is, progress);
            String ascString = new String(body, encoding).toString();
            return ascString;
        } catch (UnsupportedEncodingException unsee) {
            if (Log.infoEnabled) {
                // Logged under the "HttpRequest" tag, and only when info logging is enabled.
                Log.logWarn("HttpRequest", unsee.getMessage());
            }

            return null;
        }
    }

    /**
     * Reads given stream and stores its bytes in array.
     *
     * @param is
     *            Stream to be read
     * @param progress
     *            An interface used to listen for progress changes.
     *
     * @return result of the transform operation
     */
    public static byte[] readBytes(InputStream is,
        ProgressListener progress) {
        try {
            ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();

            byte[] body;
            try {
                byte[] buffer = new byte[bufferSize];
                int received = 0;
                int count = 0;

                // read returns -1 only at end of stream. The input stream is never closed here, so
                // the caller keeps ownership of it.
                while ((count = is.read(buffer)) != -1) {
                    arrayOutputStream.write(buffer, 0, count);
                    received += count;

                    if (progress != null) {
                        // Reports the bytes in this chunk and the running total; e.g. chunks of
                        // 1024 and 300 give (1024, 1024) then (300, 1324).
                        progress.onProgress(count, received);
                    }
                }

                body = arrayOutputStream.toByteArray();
            } catch (IOException e) {
                throw e;
            } finally {
                // Closing a ByteArrayOutputStream has no effect, so any failure is ignored.
                try {
                    arrayOutputStream.close();
                } catch (Exception e) {
                    ;
                }

            }

            return body;
        } catch (Throwable thrown) {
            // Any failure, including a checked IOException, is rethrown unchanged without being
            // declared.
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows the given throwable without declaring checked exceptions. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable is thrown as is; the return type only lets
        // callers write throw.
        throw (T) thrown;
    }
}
