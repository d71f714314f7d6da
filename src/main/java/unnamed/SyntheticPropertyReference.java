/*
 * Kotlin property reference that also stands for synthetic Java properties. Bit 1 of flags marks a
 * property as synthetic. For these, compute returns the reference itself and getReflected reports
 * that it is unsupported. Other references resolve through the superclass, and equality and
 * hashing use owner, name and signature.
 */
package unnamed;
import kotlin.jvm.internal.CallableReference;
import kotlin.reflect.KProperty;
import kotlin.jvm.KotlinReflectionNotSupportedError;
import kotlin.reflect.KCallable;
import kotlin.jvm.internal.Intrinsics;

public abstract class SyntheticPropertyReference extends CallableReference implements KProperty {

    public final boolean isSynthetic;

    public SyntheticPropertyReference(Object receiver, Class owner, String name, String signature, int flags) {
        // Bit 0 of flags goes to the superclass's boolean parameter and bit 1 sets isSynthetic:
        // flags 3 sets both and flags 2 only the second.
        super(receiver, owner, name, signature, (flags & 1) == 1);
        this.isSynthetic = (flags & 2) == 2;
    }

    @Override
    public final KProperty getReflected() {
        if (!this.isSynthetic) {
            KCallable compute = compute();
            // compute returning the reference itself means no reflection implementation was found,
            // so the error is thrown rather than returning itself as the reflected property.
            if (compute == this) {
                throw new KotlinReflectionNotSupportedError();
            }
            return (KProperty)compute;
        }
        ExceptionThrowers.throwUnsupportedOperation("Kotlin reflection is not yet supported for synthetic Java properties. Please follow/upvote https://youtrack.jetbrains.com/issue/KT-55980");
        return null;
    }

    @Override
    public final KCallable compute() {
        return this.isSynthetic ? this : super.compute();
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else {
            if (other instanceof SyntheticPropertyReference) {
                CallableReference reference = (SyntheticPropertyReference)other;
                // Two references are equal when owner, name, signature and bound receiver all
                // match; hashCode leaves out the receiver, which still agrees with equals.
                return this.getOwner().equals(reference.getOwner()) && this.getName().equals(reference.getName()) && this.getSignature().equals(reference.getSignature()) && Intrinsics.areEqual(this.getBoundReceiver(), reference.getBoundReceiver());
            } else if (other instanceof KProperty) {
                // Any other KProperty is compared with what this reference resolves to, so a
                // reflected property can equal its reference.
                return other.equals(this.compute());
            } else {
                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        return ((this.getOwner().hashCode() * 31 + this.getName().hashCode()) * 31 + this.getSignature().hashCode());
    }

    @Override
    public final String toString() {
        KCallable reflected = compute();
        // If compute resolves to another object, its text is used; synthetic and unresolved
        // references fall back to a fixed description.
        return reflected != this ? reflected.toString() : "property " + this.getName() + " (Kotlin reflection is not available)";
    }
}
