/*
 * Record whose serialized bytes are the payload buffer with its size written in.
 */
package unnamed;

import jxl.biff.IntegerHelper;
import jxl.biff.Type;
import jxl.biff.WritableRecordData;

/**
 * 有效负载 消息
 *
 */

public final class PayloadMessage extends WritableRecordData {
    public byte[] payload;
    public int payloadSize;


    public PayloadMessage(Type collection) {
        super(collection);
    }

    @Override
    public final byte[] getData() {
        byte[] bArr = this.payload;
        // Writes payloadSize into bytes 2 and 3 of the payload in place, then returns that same
        // array.
        IntegerHelper.getTwoBytes(this.payloadSize, bArr, 2);
        return bArr;
    }

}
