package unnamed;

public final class PriceContinuation extends Continuation2 {

    public Object result;

    public int label;

    public final FuelRecordFormController controller;

    public PriceContinuation(FuelRecordFormController controller, Continuation2 completion) {
        super(completion);
        this.controller = controller;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The sign bit marks this call as a resume; loadPrice is expected to clear it and continue
        // from the stored label.
        this.label |= Integer.MIN_VALUE;
        return controller.loadPrice(this);
    }
}
