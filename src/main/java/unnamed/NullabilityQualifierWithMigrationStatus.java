/*
 * Immutable pairing of a nullability qualifier with a flag saying whether it applies to warnings
 * only. Equality, hashing and the string form all cover both fields, and copy$default builds a
 * modified copy by choosing field by field.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier;

public final class NullabilityQualifierWithMigrationStatus {

    public final NullabilityQualifier qualifier;
    public final boolean isForWarningOnly;

    /**
     * The one-argument form sets the flag to false.
     */
    public NullabilityQualifierWithMigrationStatus(NullabilityQualifier qualifier) {
        this(qualifier, false);
    }

    public NullabilityQualifierWithMigrationStatus(NullabilityQualifier qualifier, boolean isForWarningOnly) {
        this.qualifier = qualifier;
        this.isForWarningOnly = isForWarningOnly;
    }

    /**
     * Bit 1 of the mask replaces the passed qualifier with the one from status, and bit 2 does the
     * same for the flag. For example, mask 2 keeps the passed qualifier but takes status's flag,
     * and mask 3 makes a plain copy.
     */
    public static NullabilityQualifierWithMigrationStatus copy$default(NullabilityQualifierWithMigrationStatus status, NullabilityQualifier qualifier, boolean z, int i) {
        if ((i & 1) != 0) {
            qualifier = status.qualifier;
        }
        if ((i & 2) != 0) {
            z = status.isForWarningOnly;
        }
        return new NullabilityQualifierWithMigrationStatus(qualifier, z);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NullabilityQualifierWithMigrationStatus)) {
            return false;
        }
        NullabilityQualifierWithMigrationStatus other = (NullabilityQualifierWithMigrationStatus) obj;
        // Qualifiers are compared with ==, not equals.
        return this.qualifier == other.qualifier && this.isForWarningOnly == other.isForWarningOnly;
    }

    @Override
    public final int hashCode() {
        // Computes 31 times the qualifier's hash, plus 1 when the flag is set. A null qualifier
        // makes this throw NullPointerException, even though the constructor and equals accept
        // null.
        return (this.qualifier.hashCode() * 31) + (this.isForWarningOnly ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "NullabilityQualifierWithMigrationStatus(qualifier=" + this.qualifier + ", isForWarningOnly=" + this.isForWarningOnly + ")";
    }
}
