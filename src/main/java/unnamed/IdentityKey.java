/*
 * Key that matches by object identity plus depth, so the same object at two depths, or equal but
 * distinct objects, give different keys.
 */
package unnamed;

public final class IdentityKey {
    public final Object value;
    public final int depth;

    public IdentityKey(Object value, int depth) {
        this.value = value;
        this.depth = depth;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof IdentityKey)) {
            return false;
        }
        IdentityKey identityKey = (IdentityKey) obj;
        return this.value == identityKey.value && this.depth == identityKey.depth;
    }

    @Override
    public final int hashCode() {
        // The hash agrees with equals; an identity hash of 2 at depth 3 gives 2*65535 + 3 =
        // 131073.
        return System.identityHashCode(this.value) * 65535 + this.depth;
    }
}
