/*
 * A coroutine that, when run, fails with a yb2 whose message names the wait in milliseconds, but
 * only if its context has no xs.a element. Otherwise it calls m0.s().
 */
package unnamed;

public final class TimeoutCoroutine extends iy1 implements Runnable {

    public final short timeMillis;

    public TimeoutCoroutine(long j, ac2 continuation) {
        super(continuation, continuation.getContext());
        this.timeMillis = (short) j;
    }

    @Override
    public final String H() {
        StringBuilder sb = new StringBuilder(super.H());
        sb.append("(timeMillis=");
        // The stored short is widened back to long for the text.
        sb.append((long) this.timeMillis);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final void run() {
        ve2.i(this.getContext());
        if (this.getContext().get(xs.a) == null) {
            n(new yb2("Timed out waiting for " + (long) this.timeMillis + " ms", this));
            return;
        }
        m0.s();
    }
}
