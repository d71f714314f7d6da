/*
 * Exposes a fixed set of member functions and properties as a lookup scope whose two member lists
 * are built lazily by the storage manager. Each list has its own lazy value, filled by a provider
 * object and read through StorageKt.getValue with the matching entry of delegates, so it is
 * computed on first read. Name lookups scan the cached list and keep exact name matches.
 * getDeclarations joins both lists, and getClassifier never finds a classifier.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter;
import kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue;
import kotlin.reflect.jvm.internal.impl.storage.StorageKt;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;
import kotlin.reflect.jvm.internal.impl.utils.SmartList;

public final class SyntheticMembersScope extends ScopeBase {
    // Property references backing the lazily computed "functions" and "properties" lists
    public static final KProperty[] delegates = {
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SyntheticMembersScope.class), "functions", "getFunctions()Ljava/util/List;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SyntheticMembersScope.class), "properties", "getProperties()Ljava/util/List;"))
    };
    public final ClassDescriptor parentScope;

    /**
     * Lazy list read with delegates[0]; getFunctions casts each of its elements to
     * SimpleFunctionDescriptor.
     */
    public final NotNullLazyValue functionsCache;

    public final NotNullLazyValue propertiesCache;

    @Override
    public final ClassifierDescriptor getClassifier(Name name, int location) {
        name.getClass();
        // A location of 0 is rejected, since throw null raises a NullPointerException; any other
        // location returns null because this scope declares no classifiers.
        if (location == 0) {
            throw null;
        }
        return null;
    }

    @Override
    public final Collection getFunctions(Name name, int location) {
        name.getClass();
        if (location == 0) {
            throw null;
        }
        List functions = (List) StorageKt.getValue(this.functionsCache, this, delegates[0]);
        Iterable items = ((Iterable) functions);
        // Collects exact Name matches in list order, keeping duplicates, and no match gives an
        // empty collection; with cached functions named a, b, a, a lookup of a returns both a
        // entries.
        SmartList target = new SmartList();
        Iterator iterator = items.iterator();
        Object element;
        while (iterator.hasNext()) {
            element = iterator.next();
            SimpleFunctionDescriptor it = (SimpleFunctionDescriptor) element;
            if (Intrinsics.areEqual(it.getName(), name)) {
                target.add(element);
            }
        }
        return target;
    }

    @Override
    public final Collection getVariables(Name name, int location) {
        name.getClass();
        if (location == 0) {
            throw null;
        }
        // Same scan as getFunctions, but over the property list, with each element cast to
        // PropertyDescriptor.
        List properties = (List) StorageKt.getValue(this.propertiesCache, this, delegates[1]);
        Iterable items = ((Iterable) properties);
        SmartList target = new SmartList();
        Iterator iterator = items.iterator();
        Object element;
        while (iterator.hasNext()) {
            element = iterator.next();
            PropertyDescriptor it = (PropertyDescriptor) element;
            if (Intrinsics.areEqual(it.getName(), name)) {
                target.add(element);
            }
        }
        return target;
    }

    public SyntheticMembersScope(StorageManager storage, ClassDescriptor parentScope) {
        super();
        storage.getClass();
        this.parentScope = parentScope;
        // Provider index 0 feeds functionsCache and index 1 feeds propertiesCache, in the same
        // order as delegates. SupertypeListProvider is this scope's lambda group (enum values/valueOf, entries).
        SupertypeListProvider functionsProvider = new SupertypeListProvider(this, 0);
        // createLazyValue defers the provider call until the first read, so building the scope
        // computes no members.
        this.functionsCache = storage.createLazyValue(functionsProvider);
        SupertypeListProvider propertiesProvider = new SupertypeListProvider(this, 1);
        this.propertiesCache = storage.createLazyValue(propertiesProvider);
    }

    @Override
    public final Collection getDeclarations(DescriptorKindFilter kindFilter, Function1 nameFilter) {
        kindFilter.getClass();
        KProperty prop1 = delegates[0];
        // Forces both lazy lists and returns a new list with every function first, then every
        // property.
        Collection f = (Collection) (List) StorageKt.getValue(this.functionsCache, this, prop1);
        Iterable v1 = ((Iterable) (List) StorageKt.getValue(this.propertiesCache, this, delegates[1]));
        return CollectionsKt.plus(f, v1);
    }
}
