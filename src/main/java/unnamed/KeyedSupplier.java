/*
 * Pairs a key with a Function0 supplier. equals and hashCode look only at the key (equals also
 * requires the exact same class), so two instances with different suppliers compare equal.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class KeyedSupplier {
    public final Object key;
    public final Function0 supplier;

    public KeyedSupplier(Object key, Function0 supplier) {
        this.key = key;
        this.supplier = supplier;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj != null && KeyedSupplier.class == obj.getClass() && this.key.equals(((KeyedSupplier) obj).key));
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
}
