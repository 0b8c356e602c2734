package app.key;

import java.security.MessageDigest;

import digest.DigestKey;

/**
 * Adds no bytes to a digest. There is no equals override, so compare by the shared INSTANCE.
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
