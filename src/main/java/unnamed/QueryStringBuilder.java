/*
 * Joins three string buffers into one query fragment, each non-empty buffer tagged by a prefix.
 */
package unnamed;

public final class QueryStringBuilder {
    public final DateSelectListener mBufferLeft;
    public final DateSelectListener mBufferRight;
    public final DateSelectListener mBufferRuntime;

    /**
     * Each listener gets its own fresh StringBuffer here, so all three start empty and toString
     * yields an empty string until one is filled.
     */
    public QueryStringBuilder() {
        DateSelectListener left = new DateSelectListener(11, false);
        left.buffer = new StringBuffer();
        this.mBufferLeft = left;
        DateSelectListener right = new DateSelectListener(11, false);
        right.buffer = new StringBuffer();
        this.mBufferRight = right;
        DateSelectListener runtime = new DateSelectListener(11, false);
        runtime.buffer = new StringBuffer();
        this.mBufferRuntime = runtime;
    }

    @Override
    public String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        DateSelectListener dateSelectListener = this.mBufferLeft;
        StringBuffer stringBuffer2 = (StringBuffer) dateSelectListener.buffer;
        if (stringBuffer2 != null && stringBuffer2.length() != 0) {
            stringBuffer.append("&L");
            stringBuffer.append(dateSelectListener.buffer != null ? dateSelectListener.buffer.toString() : "");
        }
        DateSelectListener dateSelectListener2 = this.mBufferRuntime;
        StringBuffer stringBuffer3 = (StringBuffer) dateSelectListener2.buffer;
        if (stringBuffer3 != null && stringBuffer3.length() != 0) {
            stringBuffer.append("&C");
            stringBuffer.append(dateSelectListener2.buffer != null ? dateSelectListener2.buffer.toString() : "");
        }
        DateSelectListener dateSelectListener3 = this.mBufferRight;
        StringBuffer stringBuffer4 = (StringBuffer) dateSelectListener3.buffer;
        if (stringBuffer4 != null && stringBuffer4.length() != 0) {
            stringBuffer.append("&R");
            stringBuffer.append(dateSelectListener3.buffer != null ? dateSelectListener3.buffer.toString() : "");
        }
        return stringBuffer.toString();
    }

    static {
        // Runs once, when the class is first loaded, before any instance is built.
        Initializer.init();
    }
}
