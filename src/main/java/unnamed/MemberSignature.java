/*
 * Wraps a signature string as a value type whose equality, hash and string form all come from that
 * string.
 */
package unnamed;

public final class MemberSignature {
    public final String signature;

    public MemberSignature(String signature) {
        this.signature = signature;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MemberSignature) {
                MemberSignature other2 = (MemberSignature) other;
                // signature must be non-null, since equals and hashCode dereference it.
                if (signature.equals(other2.signature)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return signature.hashCode();
    }

    @Override
    public final String toString() {
        return "MemberSignature(signature=" + signature + ')';
    }
}
