/*
 * Wraps any non-null object as a Glide cache key: the disk digest receives the object's toString
 * text encoded in Key.CHARSET, while equals and hashCode defer to the wrapped object itself.
 */
package app.key;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

import com.bumptech.glide.util.Preconditions;

public final class ObjectKey implements Key {

    public final Object key;

    public ObjectKey(Object obj) {
        Preconditions.checkNotNull(obj, "Argument must not be null");
        this.key = obj;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Two keys whose objects print the same text feed identical bytes here, so they share a
        // disk entry even when equals says they differ.
        messageDigest.update(this.key.toString().getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ObjectKey) {
            return this.key.equals(((ObjectKey) obj).key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{object=" + this.key + '}';
    }
}
