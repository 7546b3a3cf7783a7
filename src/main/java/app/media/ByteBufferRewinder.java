/*
 * Serves as a DataRewinder that resets a ByteBuffer to position 0, and as a cache key updater that
 * feeds a long option value into a digest.
 */
package app.media;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.data.DataRewinder;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class ByteBufferRewinder implements DataRewinder, Option.CacheKeyUpdater {

    public final ByteBuffer buffer;

    // Room for the single long value written into the digest.
    public ByteBufferRewinder() {
        this.buffer = ByteBuffer.allocate(8);
    }

    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public void cleanup() {
    }

    @Override
    public Object rewindAndGet() {
        ByteBuffer buffer = this.buffer;
        // Only the position is reset; the limit stays as it is, so the buffer exposes the same
        // bytes on each rewind.
        buffer.position(0);
        return buffer;
    }

    @Override
    public void update(byte[] bytes, Object obj, MessageDigest messageDigest) {
        Long l = (Long) obj;
        messageDigest.update(bytes);
        // Locks the shared 8-byte buffer so concurrent updates cannot interleave. The default
        // big-endian order writes 1L as seven zero bytes followed by 0x01.
        synchronized (this.buffer) {
            this.buffer.position(0);
            ByteBuffer value = this.buffer.putLong(l.longValue());
            messageDigest.update(value.array());
        }
    }
}
