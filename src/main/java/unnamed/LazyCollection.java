/*
 * A lazily invoked supplier over a class scope. Kind 0 returns the descriptors the scope gives
 * under the ALL filter with no lookup location. Any other kind returns the supertypes of the
 * scope's class descriptor.
 */
package unnamed;

import java.util.Collection;

import kotlin.jvm.functions.Function0;

public final class LazyCollection extends LambdaBase implements Function0 {
    public final byte kind;
    public final LazyClassScope owner;

    public LazyCollection(LazyClassScope scope, byte b) {
        super(0);
        this.kind = b;
        this.owner = scope;
    }

    @Override
    public final Object invoke() {
        byte b = this.kind;
        LazyClassScope scope = this.owner;
        switch (b) {
            case 0:
                KindFilter filter = KindFilter.ALL;
                MemberProvider.EMPTY.getClass();
                return scope.getDescriptors(filter, LookupLocations.NONE);
            default:
                TypeRefinement typeRefinement = scope.kotlinTypeRefiner;
                LazyClassDescriptor descriptor = scope.classDescriptor;
                // getClass throws NullPointerException if the refiner is null. The refiner's value
                // does not change the supertypes returned.
                typeRefinement.getClass();
                Collection $this$collections = ((TypeConstructor) (ClassTypeConstructor) descriptor.getTypeConstructor()).getSupertypes();
                return $this$collections;
        }
    }
}
