/*
 * Disposable handler that reports through canHandle whether it accepts a given throwable.
 */
package unnamed;

public interface ExceptionHandler extends Disposable
{
    boolean canHandle(Throwable e);
}
