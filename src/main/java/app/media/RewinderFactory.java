/*
 * Creates data rewinders chosen by kind. Kind 0 wraps a ByteBuffer in a ByteBufferRewinder, while
 * kind 1 and any other value build an h_2, the latter after casting the input to
 * ParcelFileDescriptor. getDataClass reports ByteBuffer for kind 0 and ParcelFileDescriptor for
 * kinds other than 0 and 1.
 */
package app.media;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.data.h_2;

import java.nio.ByteBuffer;

public final class RewinderFactory implements DataRewinder.Factory {
    public final int kind;

    public RewinderFactory(int value) {
        this.kind = value;
    }

    @Override
    public final DataRewinder build(Object value) {
        switch (this.kind) {
            case 0:
                ByteBuffer buffer = (ByteBuffer) value;
                return new ByteBufferRewinder(buffer);
            case 1:
                return new h_2(value);
            default:
                // The cast makes an input that is not a ParcelFileDescriptor fail here with
                // ClassCastException.
                ParcelFileDescriptor descriptor = (ParcelFileDescriptor) value;
                return new h_2(descriptor);
        }
    }

    @Override
    public final Class getDataClass() {
        switch (this.kind) {
            case 0:
                return ByteBuffer.class;
            case 1:
                throw new UnsupportedOperationException("Not implemented");
            default:
                return ParcelFileDescriptor.class;
        }
    }
}
