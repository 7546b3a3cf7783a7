/*
 * A Glide key that wraps any non-null object. It uses the object's toString text for the disk
 * cache digest and the object's equals and hashCode for in-memory comparison.
 */
package app.signature;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

public final class ObjectKey implements Key {
    public final Object object;

    public ObjectKey(Object obj) {
        // Rejecting null here means every later method can call methods on object without a null
        // check.
        Preconditions.checkNotNull(obj, "Argument must not be null");
        this.object = obj;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        String charSequence;
        charSequence = this.object.toString();
        // Bytes come from the Key charset, so two objects with the same toString text produce the
        // same disk digest even when equals says they differ.
        messageDigest.update(charSequence.getBytes(CHARSET));
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ObjectKey) {
            ObjectKey key = (ObjectKey) obj;
            return this.object.equals(key.object);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.object.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder u = new StringBuilder("ObjectKey{object=");
        u.append(this.object);
        u.append('}');
        return u.toString();
    }
}
