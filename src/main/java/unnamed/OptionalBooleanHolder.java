/*
 * Holds an optional Boolean with a label; hasValue reports whether the Boolean is set, whatever
 * the kind.
 */
package unnamed;

public final class OptionalBooleanHolder {
    public String label;
    public Boolean value;
    public final int kind;

    public OptionalBooleanHolder(int i) {
        this.kind = i;
    }

    public final boolean hasValue() {
        switch (this.kind) {
            case 0:
                return this.value != null;
            default:
                return this.value != null;
        }
    }
}
