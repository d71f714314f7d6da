/*
 * Serves a scope's members from one lazily computed descriptor list. Lookups of variables and
 * functions by name filter that list by member type and name, and the descriptor query returns the
 * whole list when the kind filter admits callables. Subclasses supply the list through
 * computeDescriptors. The list is held in a StorageLazyValue built in the constructor and is read
 * through LazyValues.getValue, keyed by the single property reference set up in the static block.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

public abstract class DescriptorScope extends MemberScopeBase {
    /**
     * Holds one reference, for allDescriptors, which is passed as the key on every read of
     * descriptors.
     */
    public static final PropertyRef[] DELEGATED_PROPERTIES;
    public final ScopeOwner owner;
    public final StorageLazyValue descriptors;

    static {
        ClassReflection reflection = Reflections.factory;
        KClassRef scopeClass = reflection.classOf(DescriptorScope.class);
        DELEGATED_PROPERTIES = new PropertyRef[]{reflection.property(new DelegatedPropertyRef(scopeClass, "allDescriptors", "getAllDescriptors()Ljava/util/List;"))};
    }

    public DescriptorScope(ModuleContext context, ScopeOwner owner) {
        this.owner = owner;
        ScopeLambda compute = new ScopeLambda(this, 9);
        this.descriptors = new StorageLazyValue(context, compute);
    }

    public abstract List computeDescriptors();

    @Override
    public final Collection getContributedVariables(DescriptorName name, int location) {
        name.getClass();
        // A null name fails at getClass above, and a location of 0 raises a NullPointerException
        // through throw null.
        if (location == 0) {
            throw null;
        }
        Iterable descriptors = (Iterable) (List) LazyValues.getValue(this.descriptors, DELEGATED_PROPERTIES[0]);
        // Keeps only PropertyMember entries whose name equals the requested one, and yields an
        // empty set when none match.
        DescriptorSet result = new DescriptorSet();
        for (Object obj : descriptors) {
            if ((obj instanceof PropertyMember) && RuntimeUtils.areEqual(((PropertyMember) obj).getName(), name)) {
                result.add(obj);
            }
        }
        return result;
    }

    @Override
    public final Collection getContributedFunctions(DescriptorName name, int location) {
        name.getClass();
        if (location == 0) {
            throw null;
        }
        Iterable descriptors = (Iterable) (List) LazyValues.getValue(this.descriptors, DELEGATED_PROPERTIES[0]);
        // This is the same scan as for variables, but it keeps FunctionMember entries instead.
        DescriptorSet result = new DescriptorSet();
        for (Object obj : descriptors) {
            if ((obj instanceof FunctionMember) && RuntimeUtils.areEqual(((FunctionMember) obj).getName(), name)) {
                result.add(obj);
            }
        }
        return result;
    }

    @Override
    public final Collection getContributedDescriptors(KindFilter kindFilter, Function1 nameFilter) {
        kindFilter.getClass();
        // The full list is returned without applying nameFilter. If the kind filter admits no
        // callable kind, an empty list is returned instead.
        if (!kindFilter.acceptsKinds(KindFilter.CALLABLES.kindMask)) {
            return EmptyDescriptorList.INSTANCE;
        }
        return (Collection) (List) LazyValues.getValue(this.descriptors, DELEGATED_PROPERTIES[0]);
    }
}
