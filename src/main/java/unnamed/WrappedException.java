/*
 * Checked exception whose only content is a wrapped cause throwable.
 */
package unnamed;

public final class WrappedException extends Exception {
    public WrappedException(Throwable cause) {
        super(cause);
    }
}
