package unnamed;

/**
 * 有效负载 消息
 *
 */

public final class PayloadMessage extends OutgoingMessage {
    public byte[] payload;
    public int payloadSize;


    public PayloadMessage(DefaultCharset collection) {
        super(collection);
    }

    @Override
    public final byte[] serialize() {
        byte[] bArr = this.payload;
        // Returns the payload array itself, not a copy, after writing payloadSize into it.
        ByteArrays.writeAt(this.payloadSize, 2, bArr);
        return bArr;
    }

}
