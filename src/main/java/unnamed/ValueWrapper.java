/*
 * Base for wrappers around one value whose Kotlin type is computed against a module descriptor;
 * equality, hashing and text all go through getValue.
 */
package unnamed;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.jvm.internal.Intrinsics;

public abstract class ValueWrapper {
    public final Object value;

    public abstract KotlinType getType(ModuleDescriptor descriptor);

    public Object getValue() {
        return this.value;
    }

    public ValueWrapper(Object value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {

        if (this != other) {
            // Compares values through getValue, so wrappers of different subclasses that hold
            // equal values are equal.
            return Intrinsics.areEqual(getValue(), other instanceof ValueWrapper ? ((ValueWrapper) other).getValue() : null);
        } else return true;
    }

    @Override
    public final int hashCode() {
        Object value = getValue();
        // A null value hashes to 0, so wrappers that both hold null get the same hash.
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public String toString() {
        return String.valueOf(getValue());
    }
}
