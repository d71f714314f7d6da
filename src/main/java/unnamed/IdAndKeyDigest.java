package unnamed;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Cache key made of an int id plus a wrapped key. Both take part in the digest, equality and hash
 * code.
 */
public final class IdAndKeyDigest implements DigestKey {
    public final int id;
    public final DigestKey key;

    public IdAndKeyDigest(int i, DigestKey digestKey) {
        this.id = i;
        this.key = digestKey;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        // The key bytes go first, then the id as 4 big-endian bytes; id 1 adds 00 00 00 01.
        // Swapping the order changes every digest.
        this.key.updateDigest(messageDigest);
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.id).array());
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof IdAndKeyDigest)) {
            return false;
        }
        IdAndKeyDigest idAndKeyDigest = (IdAndKeyDigest) obj;
        return this.id == idAndKeyDigest.id && this.key.equals(idAndKeyDigest.key);
    }

    @Override
    public final int hashCode() {
        return HashUtils.combine(this.id, this.key);
    }
}
