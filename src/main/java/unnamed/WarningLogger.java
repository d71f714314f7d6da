/*
 * Prints warnings to standard error unless silent is set; logWarning also prints the given
 * exception's stack trace.
 */
package unnamed;

import java.io.Serializable;

public final class WarningLogger extends BoxRegistry {
    /**
     * False by default, so warnings print until a caller sets it.
     */
    public boolean silent = false;

    public final void logWarning(Serializable serializable, RuntimeException throwable) {
        if (!silent) {
            System.err.print("Warning:  ");
            System.err.println(serializable);
            throwable.printStackTrace();
        }
    }

    public final void warn(String s) {
        if (!silent) {
            System.err.print("Warning:  ");
            System.err.println(s);
        }
    }
}
