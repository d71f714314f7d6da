/*
 * Wraps a downstream collector so that every emit goes through GdtAdapterUtil.runInCoroutineScope,
 * together with the captured context, its thread state and a CollectorLambda built around
 * downstream.
 */
package unnamed;

public final class SafeFlowCollector implements ValueCollector {
    public final CoroutineEnvironment context;
    public final Object threadState;
    public final CollectorLambda block;

    public SafeFlowCollector(ValueCollector downstream, CoroutineEnvironment context) {
        this.context = context;
        this.threadState = ThreadContextUtil.countElements(context);
        this.block = new CollectorLambda(downstream, null, (byte) 26);
    }

    @Override
    public final Object emit(Object value, ContinuationRef continuation) {
        Object threadState = this.threadState;
        CollectorLambda block = this.block;
        Object result = GdtAdapterUtil.runInCoroutineScope(context, value, threadState, block, continuation);
        // The suspension marker is passed through unchanged; any other result is replaced by
        // UnitValue.INSTANCE.
        if (result == SuspendState.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitValue.INSTANCE;
    }
}
