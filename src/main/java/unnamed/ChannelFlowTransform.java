/*
 * Wraps a transform function as a ChannelFlow, a flow whose collection can be fused, that is
 * merged, with a context, capacity and overflow setting. When capacity is -3 and the contexts
 * allow, collect calls the transform directly or in a merged context without going through a
 * channel. Otherwise collect goes through the base class, which calls collectTo to feed the
 * transform's output into a channel collector. create builds copies with new settings around the
 * same transform.
 */
package unnamed;

public final class ChannelFlowTransform extends ChannelFlow {
    /**
     * Called with a collector and a continuation. It may return COROUTINE_SUSPENDED.
     */
    public final ValueResolver transform;

    public ChannelFlowTransform(ValueResolver transform, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        super(context, capacity, onBufferOverflow);
        this.transform = transform;
    }

    /**
     * With capacity -3, checks whether the merged context differs from the collector's context and,
     * if it doesn't, performs the transformation directly via [transform].
     */
    @Override
    public final Object collect(Emitter collector, Continuation continuation) {
        // Any other capacity always takes the channel path through the base class.
        if (this.capacity == -3) {
            CoroutineContext collectContext = continuation.getContext();
            Boolean value1 = Boolean.FALSE;
            UtilityLambda operation = new UtilityLambda((byte) 10);
            CoroutineContext newContext;
            // The fold result, starting from false, decides whether the contexts are merged with
            // plus or with combineContexts.
            if (!((Boolean) this.context.fold(value1, operation))) {
                newContext = collectContext.plus(this.context);
            } else {
                newContext = CoroutineBitmapUtils.combineContexts(collectContext, this.context, false);
            }
            if (ObjectUtils.equal(newContext, collectContext)) {
                Object it = this.transform.resolve(collector, continuation);
                // Any result other than a suspension is normalised to Unit.
                if (it != CoroutineSingletons.COROUTINE_SUSPENDED) it = UnitValue.INSTANCE;
                if (it == CoroutineSingletons.COROUTINE_SUSPENDED) return it;
                return UnitValue.INSTANCE;
            }
            // The contexts differ, but the element under TypeCodec.typeTwo is the same in both.
            // The transform then runs in the merged context without a channel.
            if (ObjectUtils.equal(newContext.get(TypeCodec.typeTwo), collectContext.get(TypeCodec.typeTwo))) {
                CoroutineContext currentContext = continuation.getContext();
                // Collectors that are not ChannelCollector are wrapped with the caller's context.
                // A ChannelCollector is passed through unchanged.
                Emitter safeCollector = !(collector instanceof ChannelCollector) ? new SafeFlowCollector(collector, currentContext) : collector;
                CarCoroutineLambda block = new CarCoroutineLambda(this, null, (byte) 10);
                Object it = GdtAdapterUtil.runInCoroutineScope(newContext, safeCollector, AppUtils3.countElements(newContext), block, continuation);
                if (it == CoroutineSingletons.COROUTINE_SUSPENDED) return it;
                return UnitValue.INSTANCE;
            }
        }
        // Reached for other capacities and for contexts that match neither case above.
        Object it = super.collect(collector, continuation);
        if (it == CoroutineSingletons.COROUTINE_SUSPENDED) return it;
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object collectTo(TripCoordinator scope, Continuation continuation) {
        // The channel owned by the scope receives every value the transform emits.
        Object result = this.transform.resolve(new ChannelCollector(scope), continuation);
        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) result = UnitValue.INSTANCE;
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) return result;
        return UnitValue.INSTANCE;
    }

    @Override
    public final ChannelFlow create(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        // Only the fusion settings change; the new flow shares the same transform.
        return new ChannelFlowTransform(this.transform, context, capacity, onBufferOverflow);
    }

    @Override
    public final String toString() {
        return this.transform + " -> " + super.toString();
    }
}
