/*
 * Lazy supplier of synthetic enum members for a SyntheticMembersScope. It takes the enum class
 * from the scope's parentScope and builds each descriptor through DescriptorFactory. Every invoke
 * calls DescriptorFactory again instead of reusing earlier results.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorFactory;

/**
 * Mode 0 yields the values and valueOf functions of the parent scope, in that order; any other
 * mode a one-element list with its synthetic enum entries property.
 */
public final class SupertypeListProvider extends Lambda implements Function0 {
    /**
     * parentScope is read on each invoke, not captured at construction.
     */
    public final SyntheticMembersScope scope;
    public final int mode;

    public SupertypeListProvider(SyntheticMembersScope classMemberScope, int index) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.mode = index;
        this.scope = classMemberScope;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Fixed size 2: values lands at index 0 and valueOf at index 1.
                SimpleFunctionDescriptor[] elements = new SimpleFunctionDescriptor[2];
                ClassDescriptor classDescriptor = this.scope.parentScope;
                elements[0] = DescriptorFactory.createEnumValuesMethod(classDescriptor);
                elements[1] = DescriptorFactory.createEnumValueOfMethod(classDescriptor);
                return CollectionsKt.listOf(elements);
            default:
                return CollectionsKt.listOf(DescriptorFactory.createEnumEntriesProperty(this.scope.parentScope));
        }
    }
}
