package app.key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import digest.DigestKey;

import helpers.Hashes;

public final class WrappedIntKey implements DigestKey {

    public final int value;

    public final DigestKey key;

    public WrappedIntKey(int value, DigestKey key) {
        this.value = value;
        this.key = key;
    }

    /**
     * Feeds the wrapped key first, then value as four big-endian bytes. Swapping the order changes
     * every digest.
     */
    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        this.key.updateDigest(messageDigest);
        ByteBuffer buffer = ByteBuffer.allocate(4);
        messageDigest.update(buffer.putInt(this.value).array());
    }

    /**
     * Equal only when both value and key match. hashCode combines the same two fields, so equal
     * keys hash alike.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof WrappedIntKey) {
            WrappedIntKey other = (WrappedIntKey) obj;
            if (this.value == other.value && this.key.equals(other.key)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Hashes.combine(this.value, this.key);
    }
}
