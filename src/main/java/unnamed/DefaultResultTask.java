/*
 * Passes its name and lock straight to Variance, and answers every createResult with a new
 * CompletionCallback built from null and true, ignoring both arguments.
 */
package unnamed;

public final class DefaultResultTask extends Variance {
    public DefaultResultTask(java.lang.String str, Lockable lock) {
        super(str, lock);
    }

    @Override // Variance
    public final CompletionCallback createResult(Object obj, java.lang.String str) {
        CompletionCallback jobResult = new CompletionCallback(null, true);
        return jobResult;
    }
}
