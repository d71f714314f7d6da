/*
 * Holds an optional Boolean and a text, and isSet reports whether the Boolean is non-null; both
 * kinds give the same answer, and the text is never checked.
 */
package unnamed;

public final class PendingValue {
    public Boolean value;
    public String text;
    public final byte kind;

    public PendingValue(byte kind) {
        this.kind = kind;
    }

    public final boolean isSet() {
        switch (kind) {
            case 0:
                return value != null;
            default:
                return value != null;
        }
    }
}
