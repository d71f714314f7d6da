package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * A single element acts as a whole context. get and minusKey match only its own key.
 */
public abstract class ContextElement implements BaseInterface {
    private final Key key;

    public ContextElement(Key key) {
        this.key = key;
    }

    @Override
    public Key getKey() {
        return this.key;
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super BaseInterface, ? extends R> operation) {
        return (R) operation.invoke(initial, this);
    }

    @Override
    public BaseInterface get(Key key) {
        if (!ObjectUtils.areEqual(getKey(), key)) {
            return null;
        }
        return this;
    }

    @Override
    public CoroutineContext minusKey(Key key) {
        // Removing its own key leaves the empty context. Any other key returns this unchanged.
        return ObjectUtils.areEqual(getKey(), key) ? EmptyCoroutineContext.INSTANCE : this;
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return TypeChecker.combine(this, context);
    }
}
