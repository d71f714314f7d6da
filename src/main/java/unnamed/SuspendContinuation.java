/*
 * Holds the suspended state of FuelTypeMixer.process between resumptions. When resumed, it stores
 * the result and sets the sign bit of label. It then calls process again with itself as the
 * continuation, so process gets its own frame back.
 */
package unnamed;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class SuspendContinuation extends ContinuationImpl
{
    public int label;
    public final FuelTypeMixer owner;
    public Object result;
    public List items;
    
    public SuspendContinuation(final FuelTypeMixer owner, final kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }
}
