/*
 * Continuation for the suspending applyFuelTypes call on FuelTypesCollector: on resume it stores
 * the result and re-enters applyFuelTypes with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import java.util.List;

public final class ApplyFuelTypesContinuation extends ContinuationImpl {
    public List L$0;
    public Object result;
    public int label;
    public final FuelTypesCollector owner;

    public ApplyFuelTypesContinuation(FuelTypesCollector fuelTypesCollector, Continuation completion) {
        super(completion);
        this.owner = fuelTypesCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the label so the re-entered call sees it is resuming.
        this.label |= Integer.MIN_VALUE;
        return owner.applyFuelTypes(null, this);
    }
}
