/*
 * Immutable value holding one card's display data: an exposure state, a line, an action label, an
 * energy flag, a segment and an optional warning. Equality, hashing and the text form each cover
 * all six fields.
 */
package unnamed;

public final class Card {

    public final ExposureStatus state;

    public final String line;


    public final String action;


    public final boolean energyDash;


    public final String segment;


    public final Warning warning;

    // Each set bit of defaultsMask replaces the matching argument with its default value.
    public Card(ExposureStatus state, String line, boolean energyDash, String segment, Warning warning, int defaultsMask) {
        // For example, defaultsMask 0x06 sets line and action to null and keeps the other
        // arguments as given.
        this.state = (defaultsMask & 1) != 0 ? ExposureStatus.NORMAL : state;
        this.line = (defaultsMask & 2) != 0 ? null : line;
        // action never comes from a constructor argument; it is either the fixed label here or
        // null when bit 4 is set.
        this.action = (defaultsMask & 4) != 0 ? null : "\u53bb\u4fee\u6539";
        this.energyDash = (defaultsMask & 8) != 0 ? false : energyDash;
        this.segment = (defaultsMask & 0x10) != 0 ? null : segment;
        this.warning = (defaultsMask & 0x20) != 0 ? null : warning;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // state is compared by reference, and the other object fields with a null-aware equality.
        return o instanceof Card && this.state == ((Card)o).state && kotlin.jvm.internal.Intrinsics.areEqual(this.line, ((Card)o).line) && kotlin.jvm.internal.Intrinsics.areEqual(this.action, ((Card)o).action) && this.energyDash == ((Card)o).energyDash && kotlin.jvm.internal.Intrinsics.areEqual(this.segment, ((Card)o).segment) && kotlin.jvm.internal.Intrinsics.areEqual(this.warning, ((Card)o).warning);
    }

    @Override
    public final int hashCode() {
        // state is hashed without a null check, so it must be non-null unless bit 1 of the mask
        // replaced it with NORMAL.
        int result = this.state.hashCode() * 31;
        result = (result + (this.line == null ? 0 : this.line.hashCode())) * 31;
        result = (result + (this.action == null ? 0 : this.action.hashCode())) * 31;
        result = (Boolean.hashCode(this.energyDash) + result) * 31;
        result = (result + (this.segment == null ? 0 : this.segment.hashCode())) * 31;
        return result + (this.warning != null ? this.warning.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Card(state=" + this.state + ", line=" + this.line + ", action=" + this.action + ", energyDash=" + this.energyDash + ", segment=" + this.segment
                + ", warning=" + this.warning + ")";
    }
}
