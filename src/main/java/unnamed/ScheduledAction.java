/*
 * Holds an activity with a mode, count and callback; launch starts a coroutine in the activity's
 * scope through a CoroutineDispatchTask of kind 18 that receives this object.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ScheduledAction {
    public final BaseActivity host;
    public final byte mode;
    public final int count;
    public final Function1 callback;

    public ScheduledAction(BaseActivity host, int mode, int count, Function1 callback) {
        super();
        host.getClass();
        this.host = host;
        // mode is narrowed to a byte, so a value outside -128 to 127 wraps; 300 is stored as 44.
        this.mode = ((byte)mode);
        this.count = count;
        this.callback = callback;
    }

    public final void launch() {
        CommonUtils.launchAtomic(this.host.getScope(), null, new CoroutineDispatchTask(this, null, ((byte)18)), 3);
    }
}
