/*
 * Marks interrupted I/O as cancelled; it adds no fields or constructors to InterruptedIOException.
 */
package unnamed;

import java.io.InterruptedIOException;

public final class CancelledIOException extends InterruptedIOException {
}
