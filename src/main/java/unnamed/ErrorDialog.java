package unnamed;

import kotlin.coroutines.CoroutineContext;

/** A launched coroutine whose uncaught failure goes to the context's exception handler. */
public class ErrorDialog extends kotlinx.coroutines.AbstractCoroutine<kotlin.Unit> {

    public ErrorDialog(CoroutineContext parentContext, boolean active) {
        super(parentContext, true, active);
    }

    @Override
    protected final boolean handleJobException(Throwable exception) {
        MessageDispatcher.handleCoroutineException(getContext(), exception);
        return true;
    }
}
