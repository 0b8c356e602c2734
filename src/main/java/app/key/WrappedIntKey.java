/*
 * Combines an int with another Glide key so that both count toward cache identity: the digest
 * receives the inner key's bytes followed by the int, and equals and hashCode compare both parts.
 */
package app.key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

import com.bumptech.glide.util.Util;

public final class WrappedIntKey implements Key {

    public final int value;

    public final Key key;

    public WrappedIntKey(int value, Key key) {
        this.value = value;
        this.key = key;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        this.key.updateDiskCacheKey(messageDigest);
        // ByteBuffer defaults to big-endian, so a value of 1 appends the bytes 00 00 00 01 after
        // whatever the inner key wrote.
        ByteBuffer buffer = ByteBuffer.allocate(4);
        messageDigest.update(buffer.putInt(this.value).array());
    }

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
        return Util.hashCode(this.key, this.value);
    }
}
