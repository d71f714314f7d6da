/*
 * Serializes a list of integers. It writes a 4-byte header holding endValue minus baseValue, then
 * one 2-byte delta per value, each taken from the previous value and starting from previousValue.
 */
package unnamed;

import java.util.ArrayList;

public final class DeltaEncodedList extends TableEntry {

    public ArrayList values;
    public int baseValue;
    public int previousValue;
    public int endValue;

    @Override
    public final byte[] encode() {
        ArrayList encodedValues = this.values;
        int valueCount = encodedValues.size();
        // Example: three values give 3 * 2 + 4 = 10 bytes.
        int totalLength = valueCount * 2 + 4;
        byte[] dest = new byte[totalLength];
        int baseLength = this.endValue;
        int length = this.baseValue;
        int dataLength = baseLength - length;
        MiscUtils.putInt(dataLength, 0, dest);
        int offset = 4;
        int lastValue = this.previousValue;
        for (Integer item : (ArrayList<Integer>) encodedValues) {
            int currentValue = item;
            // Example: previousValue 100 and values 102, 105 give deltas 2 and 3.
            int deltaValue = currentValue - lastValue;
            MiscUtils.putShort(deltaValue, offset, dest);
            offset += 2;
            lastValue = currentValue;
        }
        return dest;
    }

    public DeltaEncodedList(DefaultCharset charset) {
        super(charset);
    }
}
