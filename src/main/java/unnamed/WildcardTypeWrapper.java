package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Collection;

public final class WildcardTypeWrapper extends ReflectTypeWrapper {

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
        return EmptyLists.INSTANCE;
    }

    /**
     * A single lower bound (? super T) wins over the upper bound. An upper bound of exactly
     * Object, as in a plain ?, gives null, and so does having no bounds. More than one bound on
     * either side is unsupported.
     */
    public final ReflectTypeWrapper resolveBound() {
        WildcardType wildcard = this.wildcardType;
        Type[] upper = wildcard.getUpperBounds();
        Type[] lower = wildcard.getLowerBounds();
        if (upper.length <= 1 && lower.length <= 1) {
            if (lower.length == 1) {
                Object first = ArrayHelpers.single(lower);
                first.getClass();
                Type elem = (Type) first;
                if (elem instanceof Class) {
                    Class<?> cls = (Class) elem;
                    if (cls.isPrimitive()) {
                        return new PrimitiveTypeWrapper((Class) elem);
                    }
                }
                // Both generic arrays and array classes become array wrappers.
                if ((elem instanceof GenericArrayType) || ((elem instanceof Class) && ((Class) elem).isArray())) {
                    return new ArrayTypeWrapper(elem);
                }
                if (elem instanceof WildcardType) {
                    return new WildcardTypeWrapper((WildcardType) elem);
                }
                return new ClassifierTypeWrapper(elem);
            }
            if (upper.length == 1) {
                Type single = (Type) ArrayHelpers.single(upper);
                if (Comparisons.areEqual(single, Object.class)) {
                    return null;
                }
                single.getClass();
                if (single instanceof Class) {
                    Class<?> cls = (Class) single;
                    if (cls.isPrimitive()) {
                        return new PrimitiveTypeWrapper((Class) single);
                    }
                }
                if ((single instanceof GenericArrayType) || ((single instanceof Class) && ((Class) single).isArray())) {
                    return new ArrayTypeWrapper(single);
                }
                if (single instanceof WildcardType) {
                    return new WildcardTypeWrapper((WildcardType) single);
                }
                return new ClassifierTypeWrapper(single);
            }
            return null;
        } else {
            ExceptionThrowers.throwUnsupported(wildcard, "Wildcard types with many bounds are not yet supported: ");
            return null;
        }
    }
}
