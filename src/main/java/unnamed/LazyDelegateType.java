/*
 * A type whose real value is produced by the given computation through lazyValue, with every query
 * forwarded to that delegate. makeNullable builds another lazy wrapper around a new thunk instead
 * of forcing this one. toString prints a placeholder until the value exists.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class LazyDelegateType extends Annotations {
    /**
     * Built from the same variance and computation that are stored above; it is the one place the
     * delegate is obtained.
     */
    public final LazyValue lazyValue;
    public final Variance variance;
    public final Function0 computation;

    public LazyDelegateType(Variance projection, Function0 computation) {
        this.variance = projection;
        this.computation = computation;
        this.lazyValue = new LazyValue(projection, computation);
    }

    public final Annotations getDelegate() {
        // All forwarding methods read the delegate through this call to lazyValue.invoke().
        return (Annotations) this.lazyValue.invoke();
    }

    @Override
    public final KotlinType getConstructor() {
        Annotations annotationsDelegate = getDelegate();
        // Unwraps nested lazy wrappers, forcing each in turn, until it reaches a delegate that is
        // not a wrapper, which is then cast to KotlinType.
        while (annotationsDelegate instanceof LazyDelegateType) {
            annotationsDelegate = ((LazyDelegateType) annotationsDelegate).getDelegate();
        }
        return (KotlinType) annotationsDelegate;
    }

    @Override
    public final List getArguments() {
        return getDelegate().getArguments();
    }

    @Override
    public final MemberProvider getBuiltIns() {
        return getDelegate().getBuiltIns();
    }

    @Override
    public final TypeConstructor getDeclarationDescriptor() {
        return getDelegate().getDeclarationDescriptor();
    }

    @Override
    public final IntegerLiteralTypeConstructorCompanion getMemberScope() {
        return getDelegate().getMemberScope();
    }

    @Override
    public final boolean isMarkedNullable() {
        return getDelegate().isMarkedNullable();
    }

    @Override
    public final Annotations makeNullable(TypeRefinement kotlinTypeRefiner) {
        // The new wrapper keeps this variance and gets a thunk of kind 23 over the refiner and
        // this wrapper; nothing is computed at this point.
        LazyDelegateType computation1 = new LazyDelegateType(this.variance, new LazyThunk(kotlinTypeRefiner, this, (byte) 23));
        return computation1;
    }

    @Override
    public final String toString() {
        // The delegate counts as ready in any state other than NOT_COMPUTED and COMPUTING, so
        // printing a wrapper never starts or re-enters its computation.
        boolean z = (this.lazyValue.state == ComputationState.NOT_COMPUTED || this.lazyValue.state == ComputationState.COMPUTING) ? false : true;
        if (z) {
            return getDelegate().toString();
        }
        return "<Not computed yet>";
    }
}
