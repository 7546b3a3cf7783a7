/*
 * A Glide cache key that adds an int code on top of another key. The same inner key with different
 * codes therefore produces different disk cache digests and different equality.
 */
package app.signature;

import L.o_2;

import com.bumptech.glide.load.Key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class CombinedKey implements Key {
    public final int code;
    public final Key key;

    public CombinedKey(int code, Key key) {
        this.code = code;
        this.key = key;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest digest) {
        this.key.updateDiskCacheKey(digest);
        // The inner key is digested first, then the code as four big-endian bytes, so code 1
        // appends 00 00 00 01.
        digest.update(ByteBuffer.allocate(4).putInt(this.code).array());
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof CombinedKey) {
            CombinedKey key = (CombinedKey) o;
            if (this.code == key.code && this.key.equals(key.key)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Key key = this.key;
        return o_2.h(this.code, key);
    }
}
