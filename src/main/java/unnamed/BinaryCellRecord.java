/*
 * A writable record whose body bytes are whatever the public data field holds when getData is
 * called.
 */
package unnamed;

import jxl.biff.Type;
import jxl.biff.WritableRecordData;

public final class BinaryCellRecord extends WritableRecordData {

    public byte[] data;


    @Override
    public final byte[] getData() {
        return data;
    }

    public BinaryCellRecord(Type header) {
        super(header);
    }
}
