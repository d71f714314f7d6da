/*
 * Immutable pairing of an integer code with a text label.
 */
package unnamed;

public final class CodedLabel {
    public final int code;
    public final String label;

    public CodedLabel(int code, String label) {
        this.code = code;
        this.label = label;
    }
}
