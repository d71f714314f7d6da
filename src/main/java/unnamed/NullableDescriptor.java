/*
 * Wraps a TypeDescriptor to mark it nullable: the name gains a trailing question mark and
 * isNullable returns true, while element counts, names, descriptors, optionality and kind come
 * from the wrapped descriptor. Equality and hashing also depend only on the wrapped descriptor.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class NullableDescriptor implements TypeDescriptor, ElementNamesHolder {
    public final Set names;

    public final TypeDescriptor delegate;
    public final String name;

    public NullableDescriptor(TypeDescriptor original) {
        // A null original throws NullPointerException before any field is set.
        if (original != null) {
            this.delegate = original;
            this.name = original.getName() + "?";
            // Reuses the original's element-name set when it exposes one; otherwise builds a
            // HashSet from each indexed element name, so duplicate names collapse into one entry.
            if (original instanceof ElementNamesHolder) {
                this.names = ((ElementNamesHolder) original).getElementNames();
            } else {
                Set<String> names = new HashSet<>(original.getElementsCount());
                for (int index = 0, size = original.getElementsCount(); index < size; index++) {
                    names.add(original.getElementName(index));
                }
                this.names = names;
            }
        } else {
            throw new NullPointerException();
        }
    }

    @Override
    public final Set getElementNames() {
        return this.names;
    }

    @Override
    public final boolean isNullable() {
        return true;
    }

    @Override
    public final int getElementsCount() {
        return this.delegate.getElementsCount();
    }

    @Override
    public final String getElementName(int i) {
        return this.delegate.getElementName(i);
    }

    @Override
    public final TypeDescriptor getElementDescriptor(int i) {
        return this.delegate.getElementDescriptor(i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NullableDescriptor)) {
            return false;
        }
        NullableDescriptor descriptor = (NullableDescriptor) obj;
        // Two wrappers are equal exactly when their delegates are, so wrapping the same descriptor
        // twice yields equal objects.
        if (!CoroutineHelper.areEqual(this.delegate, descriptor.delegate)) {
            return false;
        }
        return true;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final boolean isElementOptional(int i) {
        return this.delegate.isElementOptional(i);
    }

    @Override
    public final DescriptorKind getKind() {
        return this.delegate.getKind();
    }

    @Override
    public final int hashCode() {
        // Scaled by 31 so the wrapper's hash generally differs from the delegate's, while staying
        // consistent with equals.
        return this.delegate.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.delegate) + "?";
    }
}
