/*
 * Adapts a java.lang.reflect.WildcardType to Kotlin reflection's ReflectJavaType, and reports no
 * annotations and no JavaDoc deprecation. resolveBound maps the wildcard's single bound to the
 * matching reflected type: primitive, array, nested wildcard or classifier. A lower bound takes
 * priority over an upper bound, and an upper bound of Object counts as no bound.
 */
package unnamed;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaArrayType;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClassifierType;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaPrimitiveType;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaType;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Collection;

public final class WildcardTypeWrapper extends ReflectJavaType {

    public final WildcardType wildcardType;

    public WildcardTypeWrapper(WildcardType wildcardType) {
        this.wildcardType = wildcardType;
    }

    @Override
    public final Type getReflectType() {
        return this.wildcardType;
    }

    @Override
    public final Collection getAnnotations() {
        return CollectionsKt.emptyList();
    }

    /** Reflected types carry no JavaDoc, so never deprecated there (JavaAnnotationOwner requires it). */
    @Override
    public final boolean isDeprecatedInJavaDoc() {
        return false;
    }

    public final ReflectJavaType resolveBound() {
        WildcardType wildcard = this.wildcardType;
        Type[] upper = wildcard.getUpperBounds();
        Type[] lower = wildcard.getLowerBounds();
        // Only wildcards with at most one upper and one lower bound are handled; any wildcard with
        // more bounds throws UnsupportedOperationException.
        if (upper.length <= 1 && lower.length <= 1) {
            // A lower bound comes from a super wildcard. For example, ? super Integer resolves to
            // Integer as a classifier type.
            if (lower.length == 1) {
                Object first = ArraysKt.single(lower);
                first.getClass();
                Type elem = (Type) first;
                if (elem instanceof Class) {
                    Class<?> cls = (Class) elem;
                    if (cls.isPrimitive()) {
                        return new ReflectJavaPrimitiveType((Class) elem);
                    }
                }
                // GenericArrayType covers arrays such as T[], while Class.isArray covers plain
                // arrays such as int[] or String[].
                if ((elem instanceof GenericArrayType) || ((elem instanceof Class) && ((Class) elem).isArray())) {
                    return new ReflectJavaArrayType(elem);
                }
                if (elem instanceof WildcardType) {
                    return new WildcardTypeWrapper((WildcardType) elem);
                }
                return new ReflectJavaClassifierType(elem);
            }
            if (upper.length == 1) {
                Type single = ArraysKt.single(upper);
                // An unbounded ? reports Object as its upper bound, so both ? and ? extends Object
                // yield null here.
                if (Intrinsics.areEqual(single, Object.class)) {
                    return null;
                }
                single.getClass();
                if (single instanceof Class) {
                    Class<?> cls = (Class) single;
                    if (cls.isPrimitive()) {
                        return new ReflectJavaPrimitiveType((Class) single);
                    }
                }
                if ((single instanceof GenericArrayType) || ((single instanceof Class) && ((Class) single).isArray())) {
                    return new ReflectJavaArrayType(single);
                }
                if (single instanceof WildcardType) {
                    return new WildcardTypeWrapper((WildcardType) single);
                }
                return new ReflectJavaClassifierType(single);
            }
            // This point is reached only when both bound arrays are empty.
            return null;
        } else {
            throw new UnsupportedOperationException("Wildcard types with many bounds are not yet supported: " + wildcard);
        }
    }
}
