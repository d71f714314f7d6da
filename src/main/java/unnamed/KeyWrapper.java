/*
 * Wraps a non-null Annotations value so it can act as a key, taking equality and hash from the
 * wrapped value.
 */
package unnamed;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;

public final class KeyWrapper {
    public final Annotations key;

    public KeyWrapper(Annotations key) {
        // Null is rejected up front so hashCode never dereferences null.
        if (key == null) {
            throw new NullPointerException();
        }
        this.key = key;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof KeyWrapper)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(((KeyWrapper) other).key, this.key);
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
}
