/*
 * Checked exception that carries only a message, so callers must declare or catch it.
 */
package unnamed;

public final class AppException extends Exception {

    public AppException(String message) {
        super(message);
    }

}
