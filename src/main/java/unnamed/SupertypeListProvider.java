package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Mode 0 yields the values and valueOf functions of the parent scope, in that order; any other
 * mode a one-element list with its synthetic constructor.
 */
public final class SupertypeListProvider extends LambdaBase implements Function0 {
    public final LazyClassMemberScope scope;
    public final int mode;

    public SupertypeListProvider(LazyClassMemberScope classMemberScope, int index) {
        super(0);
        this.mode = index;
        this.scope = classMemberScope;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                CallableDescriptorBase[] elements = new CallableDescriptorBase[2];
                ClassScope classDescriptor = this.scope.parentScope;
                elements[0] = CommonFunctions.createValuesFunction(classDescriptor);
                elements[1] = CommonFunctions.createValueOfFunction(classDescriptor);
                return ListBuilders.asList(elements);
            default:
                return ListBuilders.singletonList(CommonFunctions.createSyntheticConstructor(this.scope.parentScope));
        }
    }
}
