/*
 * Serializes an integer series into a writable record body: four bytes holding maxValue minus
 * minValue, then two bytes for each entry of values, starting from prevValue.
 */
package unnamed;

import jxl.biff.IntegerHelper;
import jxl.biff.Type;
import jxl.biff.WritableRecordData;

import java.util.ArrayList;
import java.util.Iterator;

public final class IntDeltaPacket extends WritableRecordData {

    public int minValue;
    public int prevValue;
    public ArrayList values;
    public int maxValue;

    @Override
    public final byte[] getData() {

        ArrayList values = this.values;
        // Size is 4 plus 2 per value, so prevValue 100 with values [103, 101] gives 8 bytes with
        // deltas 3 and -2. The fields are only read, so repeated calls give the same bytes.
        byte[] data = new byte[values.size() * 2 + 4];
        IntegerHelper.getFourBytes(maxValue - minValue, data, 0);
        Iterator iterator = values.iterator();
        int prevValue = this.prevValue;
        int i = 4;

        // each value is written as a 2-byte delta from the previous one
        while (iterator.hasNext()) {
            int i2 = (Integer) iterator.next();
            IntegerHelper.getTwoBytes(i2 - prevValue, data, i);
            i += 2;
            prevValue = i2;
        }
        return data;
    }

    public IntDeltaPacket(Type packetHeader) {
        super(packetHeader);
    }
}
