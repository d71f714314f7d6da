package unnamed;

import java.security.MessageDigest;

/**
 * Adds no bytes, so a digest it updates stays unchanged. One shared instance.
 */
public final class EmptySignature implements DigestKey {
    public static final EmptySignature INSTANCE = new EmptySignature();

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
    }

    @Override
    public final String toString() {
        return "EmptySignature";
    }
}
