/*
 * Describes a bit field inside an int flags word whose value is one of a fixed set of numbered
 * enum entries, sizing the field from the entry count and mapping field values back to entries.
 */
package unnamed;

public final class EnumFlagField extends FlagField {
    public final NumberedEnum[] entries;

    public EnumFlagField(int i, NumberedEnum[] entries) {
        super(i, entryBitWidth(entries));
        this.entries = entries;
    }

    // Number of bits needed to store the highest entry index.
    private static int entryBitWidth(NumberedEnum[] entries) {
        if (entries == null) {
            Logger2.reportNullArgument("Argument for @NotNull parameter 'enumEntries' of kotlin/reflect/jvm/internal/impl/metadata/deserialization/Flags$EnumLiteFlagField.bitWidth must not be null");
            throw null;
        }
        int length = entries.length - 1;
        // A single entry still takes one bit.
        if (length == 0) {
            return 1;
        }
        // Scans from bit 31 down for the highest set bit of length; e.g. five entries give length
        // 4, highest bit 2, so width 3.
        int i = 31;
        while (true) {
            if (i >= 0) {
                if (((1 << i) & length) != 0) {
                    return i + 1;
                }
                i--;
            } else {
                Assertions.fail(entries.getClass(), "Empty enum: ");
                throw null;
            }
        }
    }

    public final Object findEntry(int i) {
        // The mask covers bitWidth bits starting at offset; e.g. offset 2 and width 3 give
        // 0b11100, and a flags value of 20 yields (20 & 28) >> 2 = 5.
        int mask = ((1 << this.bitWidth) - 1) << this.offset;
        NumberedEnum[] values = this.entries;
        int length = values.length;
        for (int index = 0; index < length; index++) {
            NumberedEnum entry = values[index];
            // Entries are matched by getNumber, not by position; null comes back when no entry
            // carries the extracted number.
            if (entry.getNumber() == ((i & mask) >> this.offset)) {
                return entry;
            }
        }
        return null;
    }
}
