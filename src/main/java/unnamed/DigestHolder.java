/*
 * Pairs a MessageDigest with its own DataBuffer, exposing that buffer through the BufferHolder
 * interface for callers to fill.
 */
package unnamed;

import java.security.MessageDigest;

public final class DigestHolder implements BufferHolder {
    public final MessageDigest digest;

    public final DataBuffer buffer = new DataBuffer();

    public DigestHolder(MessageDigest digest) {
        this.digest = digest;
    }

    @Override
    public final DataBuffer getBuffer() {
        return this.buffer;
    }
}
