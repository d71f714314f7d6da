/*
 * A value type pairing an error code with an optional Kotlin Pair; equality, hashing and toString
 * use both fields.
 */
package unnamed;

import kotlin.Pair;

public final class LocalError {
    public final String code;
    public final Pair pair;

    public LocalError(String str, Pair pair) {
        this.code = str;
        this.pair = pair;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof LocalError)) {
                return false;
            }
            LocalError other = (LocalError) obj;
            // code is dereferenced, so it must be non-null; pair may be null and is compared
            // null-safely.
            if (!this.code.equals(other.code) || !kotlin.jvm.internal.Intrinsics.areEqual(this.pair, other.pair)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier hash over both fields, in which a null pair contributes 0.
        int hashCode = this.code.hashCode() * 31;
        Pair pair = this.pair;
        return hashCode + (pair == null ? 0 : pair.hashCode());
    }

    @Override
    public final String toString() {
        return "LocalError(code=" + this.code + ", pair=" + this.pair + ")";
    }
}
