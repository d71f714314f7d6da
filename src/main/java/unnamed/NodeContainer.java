/*
 * Declaration descriptor contract that also exposes its items, a KotlinBuiltIns parent and lookup
 * by ModuleCapability. It can test whether it contains another container.
 */
package unnamed;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleCapability;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageViewDescriptor;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Holds items and looks them up, filters or resolves them by FqName.
 */
public interface NodeContainer extends DeclarationDescriptor {
    List getAllItems();

    KotlinBuiltIns getParent();

    /**
     * fetch returns Object, so callers must cast the result to whatever the requested capability
     * carries.
     */
    Object fetch(ModuleCapability request);

    boolean contains(NodeContainer other);

    /**
     * filter takes an FqName key together with a Function1 predicate. The element type of the
     * returned collection is not fixed by this signature.
     */
    Collection filter(FqName key, Function1 predicate);

    PackageViewDescriptor resolve(FqName key);
}
