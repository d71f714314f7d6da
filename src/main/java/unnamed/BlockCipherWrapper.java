/*
 * Cipher settings object built on BaseCipher, whose toBytes hands the buffer field to build.
 */
package unnamed;

public final class BlockCipherWrapper extends BaseCipher {

    public byte[] buffer;

    public BlockCipherWrapper() {
        super(AlgorithmSpec.AES_CBC_PKCS5);
        state.mode = 1;
        // Only the no-argument form sets mode 1 and allocates the 16-byte buffer.
        this.buffer = new byte[16];
    }

    @Override
    public final byte[] toBytes() {
        return build(this.buffer);
    }

    public BlockCipherWrapper(CipherSpec spec) {
        super(spec);
    }
}
