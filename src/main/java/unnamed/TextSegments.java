package unnamed;

/**
 * Three text sections, each kept in a StringBuffer payload created by the constructor.
 */
public final class TextSegments {
    public final OpenAuthClient left = new OpenAuthClient((byte) 10);
    public final OpenAuthClient right = new OpenAuthClient((byte) 10);
    public final OpenAuthClient center = new OpenAuthClient((byte) 10);

    static {
        BoxRegistry.init();
    }

    public TextSegments() {
        this.left.payload = new StringBuffer();
        this.right.payload = new StringBuffer();
        this.center.payload = new StringBuffer();
    }

    /**
     * Output is always in left, center, right order, each section prefixed by "&L", "&C" or "&R".
     * Null or empty sections are left out, so left "a" and right "b" give "&La&Rb", and all empty
     * gives "".
     */
    @Override
    public String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        StringBuffer stringBuffer2 = (StringBuffer) this.left.payload;
        String payload;
        if (stringBuffer2 != null && stringBuffer2.length() != 0) {
            stringBuffer.append("&L");
            StringBuffer stringBuffer3 = (StringBuffer) this.left.payload;
            if (stringBuffer3 != null) {
                payload = stringBuffer3.toString();
            } else {
                payload = "";
            }
            stringBuffer.append(payload);
        }
        StringBuffer stringBuffer4 = (StringBuffer) this.center.payload;
        if (stringBuffer4 != null && stringBuffer4.length() != 0) {
            stringBuffer.append("&C");
            StringBuffer stringBuffer5 = (StringBuffer) this.center.payload;
            if (stringBuffer5 != null) {
                payload = stringBuffer5.toString();
            } else {
                payload = "";
            }
            stringBuffer.append(payload);
        }
        StringBuffer stringBuffer6 = (StringBuffer) this.right.payload;
        if (stringBuffer6 != null && stringBuffer6.length() != 0) {
            stringBuffer.append("&R");
            StringBuffer stringBuffer7 = (StringBuffer) this.right.payload;
            if (stringBuffer7 != null) {
                payload = stringBuffer7.toString();
            } else {
                payload = "";
            }
            stringBuffer.append(payload);
        }
        return stringBuffer.toString();
    }
}
