/*
 * Guard whose checkNotReleased throws an illegal-state error once the volatile released flag is
 * set.
 */
package unnamed;

public final class ReleasableGuard {

    public volatile boolean released;
    public final void checkNotReleased() {
        if (!this.released) {
            return;
        }
        ExceptionThrowers.throwIllegalState("Already released");
    }
}
