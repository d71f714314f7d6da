/*
 * Provides one shared no-op handle: dispose does nothing, canHandle returns false for every
 * throwable, and toString gives a fixed name.
 */
package unnamed;

public final class NonDisposableHandle implements Disposable, ExceptionHandler {
    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    @Override
    public final boolean canHandle(Throwable error) {
        return false;
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final String toString() {
        return "NonDisposableHandle";
    }
}
