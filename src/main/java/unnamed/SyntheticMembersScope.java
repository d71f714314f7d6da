package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SyntheticMembersScope extends MemberScopeBase {
    // Property references backing the lazily computed "functions" and "properties" lists
    public static final PropertyRef[] delegates = {
            ReflectAccess.factory.createProperty(new PropertyRefImpl(ReflectAccess.factory.getClassRef(SyntheticMembersScope.class), "functions", "getFunctions()Ljava/util/List;")),
            ReflectAccess.factory.createProperty(new PropertyRefImpl(ReflectAccess.factory.getClassRef(SyntheticMembersScope.class), "properties", "getProperties()Ljava/util/List;"))
    };
    public final OwnerDescriptor parentScope;

    public final LazyValue functionsCache;

    public final LazyValue propertiesCache;

    @Override
    public final ClassifierInfo getContributedClassifier(MemberName name, int location) {
        name.getClass();
        // A location of 0 is rejected by throw null, which raises NullPointerException.
        if (location == 0) {
            throw null;
        }
        // No classifiers are contributed, so every other location returns null.
        return null;
    }

    @Override
    public final Collection getContributedFunctions(MemberName name, int location) {
        name.getClass();
        if (location == 0) {
            throw null;
        }
        // Reads the functions list held by functionsCache, paired with delegates[0].
        List functions = (List) LazyValues.getValue(this.functionsCache, delegates[0]);
        Iterable items = ((Iterable) functions);
        MatchList target = new MatchList();
        Iterator iterator = items.iterator();
        Object element;
        while (iterator.hasNext()) {
            element = iterator.next();
            FunctionMember it = (FunctionMember) element;
            // Keeps every function whose name equals the requested one, duplicates included; the
            // result is empty when none match.
            if (Checks.areEqual(it.getName(), name)) {
                target.add(element);
            }
        }
        return target;
    }

    @Override
    public final Collection getContributedVariables(MemberName name, int location) {
        name.getClass();
        if (location == 0) {
            throw null;
        }
        // Reads the properties list held by propertiesCache, paired with delegates[1].
        List properties = (List) LazyValues.getValue(this.propertiesCache, delegates[1]);
        Iterable items = ((Iterable) properties);
        MatchList target = new MatchList();
        Iterator iterator = items.iterator();
        Object element;
        while (iterator.hasNext()) {
            element = iterator.next();
            PropertyMember it = (PropertyMember) element;
            if (Checks.areEqual(it.getName(), name)) {
                target.add(element);
            }
        }
        return target;
    }

    public SyntheticMembersScope(LazyStorage storage, OwnerDescriptor parentScope) {
        super();
        storage.getClass();
        this.parentScope = parentScope;
        // Provider index 0 feeds functionsCache and index 1 feeds propertiesCache, in the same
        // order as delegates.
        MemberListProvider functionsProvider = new MemberListProvider(this, 0);
        this.functionsCache = new LazyValue(storage, functionsProvider);
        MemberListProvider propertiesProvider = new MemberListProvider(this, 1);
        this.propertiesCache = new LazyValue(storage, propertiesProvider);
    }

    @Override
    public final Collection getContributedDescriptors(KindFilter kindFilter, Function1 nameFilter) {
        // Only kindFilter is null-checked, and nameFilter is not consulted here.
        kindFilter.getClass();
        PropertyRef prop1 = delegates[0];
        Collection f = (Collection) (List) LazyValues.getValue(this.functionsCache, prop1);
        Iterable v1 = ((Iterable) (List) LazyValues.getValue(this.propertiesCache, delegates[1]));
        // The result joins every function and property regardless of name.
        return CollectionUtils.plus(f, v1);
    }
}
