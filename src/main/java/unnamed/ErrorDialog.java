package unnamed;

public class ErrorDialog extends CoroutineBase {

    public ErrorDialog(ParentContext parentContext, boolean active) {
        super(parentContext, active);
    }

    @Override
    public final boolean handleError(Throwable exception) {
        MessageDispatcher.handleCoroutineException(getContext(), exception);
        return true;
    }
}
