/*
 * Keeps a growing registry of angles: every constructor call, including the one for ZERO and those
 * in the static block, appends the new instance to values.
 */
package unnamed;

public final class Angle {
    /**
     * Must stay declared above ZERO, because static fields initialize in source order and the
     * constructor already reads values when ZERO is built.
     */
    public static Angle[] values = new Angle[]{};
    public static final Angle ZERO = new Angle(0);

    // Further predefined angles; each one registers itself in values
    static {
        new Angle(255);
        new Angle(90);
        new Angle(180);
        new Angle(45);
        new Angle(135);
        new Angle(255);
    }

    /**
     * Copies the array into one a slot longer and stores this last, so repeated angles such as 255
     * get separate entries.
     */
    public Angle(int angle) {
        this.degrees = (short)angle;
        Angle[] tmp = values;
        values = new Angle[tmp.length + 1];
        System.arraycopy(tmp, 0, values, 0, tmp.length);
        values[tmp.length] = this;
    }

    public final short degrees;
}
