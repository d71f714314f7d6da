/*
 * Continuation for the suspending mergeMileage call on FuelAddEditActivity. On resume it stores
 * the incoming result, sets the top bit of label, and re-enters mergeMileage with itself as the
 * continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import com.calvomex.lorlalia.app.fuel.add_edit.fuel_add_edit.FuelAddEditActivity;
import com.calvomex.lorlalia.model.BRFuelRecord;

/**
 * 描述:挂起调用 mergeMileage 的续体
 */

public final class SaveFuelContinuation extends ContinuationImpl {
   public  int label;

  public final FuelAddEditActivity activity;
    public BRFuelRecord record;
    public Object result;

    public SaveFuelContinuation(FuelAddEditActivity activity, Continuation completion) {
        super(completion);
        this.activity = activity;
    }

     @Override
     public final Object invokeSuspend(Object it) {
         this.result = it;
         // -2147483648 is Integer.MIN_VALUE; setting that bit tells mergeMileage this is a
         // resumption rather than a fresh call.
         this.label |= -2147483648;
         return this.activity.mergeMileage(null, (Continuation)this);
     }
}
