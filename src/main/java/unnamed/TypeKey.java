/*
 * Hashable key for a reflective Type: the type is canonicalized once, and its raw class and hash
 * are cached. Equality uses ComparatorFactory.typesEqual on the canonical types, and toString uses
 * its typeToString; a null type throws NullPointerException.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.Objects;

public final class TypeKey {
    public final Type javaType;
    public final Class rawClass;
    public final int hash;

    public TypeKey(Type type) {
        Objects.requireNonNull(type);
        this.javaType = ComparatorFactory.canonicalize(type);
        this.rawClass = ComparatorFactory.getRawType(this.javaType);
        // The fields are final, so the cached hash never changes.
        this.hash = this.javaType.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof TypeKey) {
            return ComparatorFactory.typesEqual(this.javaType, ((TypeKey) o).javaType);
        }
        return false;
    }

    public final Type getType() {
        return this.javaType;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        return ComparatorFactory.typeToString(this.javaType);
    }
}
