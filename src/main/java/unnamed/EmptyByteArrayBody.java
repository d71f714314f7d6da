package unnamed;

/**
 * A byte-array body in the default charset whose toBytes returns a new zero-length array on every
 * call.
 */
public final class EmptyByteArrayBody extends ByteArrayBody {
    public EmptyByteArrayBody() {
        super(DefaultCharset.DEFAULT);
    }

    @Override
    public final byte[] toBytes() {
        return new byte[0];
    }
}
