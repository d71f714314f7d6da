package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class PriceContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final FuelRecordFormController controller;

    public PriceContinuation(FuelRecordFormController controller, Continuation completion) {
        super(completion);
        this.controller = controller;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The sign bit marks this call as a resume; loadPrice is expected to clear it and continue
        // from the stored label.
        this.label |= Integer.MIN_VALUE;
        return controller.loadOfficialPrice(this);
    }
}
