/*
 * Converts a resource holder for the transcoder registry. Mode 0 returns the holder unchanged. Any
 * other mode reads the raw bytes behind a GifDrawable's frame loader and returns them as a byte
 * array inside a ResourceWrapper. TranscoderRegistry hands out the shared IDENTITY instance when
 * no conversion is needed.
 */
package app.media2;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

import app.executor.BufferPool;
import app.gif.GifDrawable;
import app.gif.GifFrameLoader;
import app.media.ResourceWrapper;

import bytes.PlanarSource;

import core.CitySyncContext;

import resource.ResourceHolder;

public final class BufferTranscoder implements Transcoder {
    public static final BufferTranscoder IDENTITY = new BufferTranscoder(0);
    public final int mode;

    public BufferTranscoder(int mode) {
        this.mode = mode;
    }

    @Override
    public final ResourceHolder transcode(ResourceHolder toTranscode, CitySyncContext options) {
        switch (this.mode) {
            case 0:
                return toTranscode;
            default: {
                // Any mode other than 0 assumes the holder contains a GifDrawable, so other
                // content fails here with a ClassCastException.
                GifDrawable drawable = (GifDrawable) toTranscode.get();
                ByteBuffer byteBuffer = ((GifFrameLoader) drawable.state.frameLoader).decoder.rawData.asReadOnlyBuffer();

                byte[] byteArray;
                PlanarSource plannarSource;
                // Touches the buffer pool so its class is initialised.
                AtomicReference pool = BufferPool.pool;
                // array() and arrayOffset() throw for read-only or non-array buffers, so a wrapper
                // over the backing array is built only for writable, array-backed buffers.
                if (byteBuffer.isReadOnly() || !byteBuffer.hasArray()) {
                    plannarSource = null;
                } else {
                    plannarSource = new PlanarSource(byteBuffer.array(), byteBuffer.arrayOffset(), byteBuffer.limit());
                }

                // When the wrapper covers the backing array exactly, from offset 0 to its full
                // length, that array is wrapped without copying.
                if (plannarSource != null && plannarSource.offset == 0) {
                    if(plannarSource.limit == plannarSource.data.length){
                        byteArray = byteBuffer.array();
                        return new ResourceWrapper(byteArray);
                    }
                }
                // The copy ignores the buffer's current position. It reads from index 0 up to the
                // limit, so a limit of 1024 gives a 1024-byte array holding bytes 0 to 1023.
                ByteBuffer clone = byteBuffer.asReadOnlyBuffer();
                byteArray = new byte[clone.limit()];
                ((Buffer) clone).position(0);
                clone.get(byteArray);

                return new ResourceWrapper(byteArray);
            }
        }
    }
}
