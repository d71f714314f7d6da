/*
 * A zero-argument function whose index picks what invoke returns: a new ComponentState for the
 * owner, or the owner's build() result.
 */
package unnamed;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class FactoryLambda extends Lambda implements Function0 {
    public final int index;
    public final ComponentOwner owner;

    public FactoryLambda(ComponentOwner owner, int index) {
        // Arity 0 matches Function0.
        super(0);
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        ComponentOwner owner = this.owner;
        // Only index 0 creates a ComponentState; every other index falls through to owner.build().
        switch(index) {
            case 0:
                return new ComponentState(owner);
            default:
                return owner.build();
        }
    }
}
