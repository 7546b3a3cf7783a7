/*
 * Wraps one resource whose kind picks its type: 0 a byte array, 1 an animated drawable, 2 a file,
 * and any other value a bitmap. getResourceClass, getSize, get and recycle each switch on the same
 * kind, so kind and value must agree or the casts fail.
 */
package app.media;

import app.executor.BitmapUtil;
import app.executor.Preconditions;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;

import engine.Resource;

public final class ResourceWrapper implements Resource {
    public final int kind;

    public final Object value;

    /**
     * Performs no null check; the caller must pass a value whose type matches kind.
     */
    public ResourceWrapper(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * Fixes kind 0 and rejects a null array at once, rather than letting it fail later in getSize.
     */
    public ResourceWrapper(byte[] value) {
        this.kind = 0;
        Preconditions.checkNotNull(value, "Argument must not be null");
        this.value = value;
    }

    public ResourceWrapper(File value) {
        this.kind = 2;
        Preconditions.checkNotNull(value, "Argument must not be null");
        this.value = value;
    }

    private final void noOpStep1() {

    }

    private final void noOpStep2() {

    }

    private final void noOpStep3() {

    }


    @Override
    public final Class getResourceClass() {
        Class<?> resourceClass;
        switch (this.kind) {
            case 0:
                resourceClass = byte[].class;
                break;
            case 1:
                resourceClass = Drawable.class;
                break;
            case 2:
                // Returns the runtime class of the stored File, which is a subclass if one was
                // passed.
                resourceClass = ((File) this.value).getClass();
                break;
            default: {
                resourceClass = Bitmap.class;
            }
        }
        return resourceClass;
    }


    @Override
    public final int getSize() {
        int size;
        switch (this.kind) {
            case 0: {
                size = ((byte[]) this.value).length;
                break;
            }
            case 1: {
                int width = ((AnimatedImageDrawable) this.value).getIntrinsicWidth();
                int height = ((AnimatedImageDrawable) this.value).getIntrinsicHeight();
                // Counts two full ARGB_8888 frames. At 4 bytes per pixel, a 100 by 50 drawable
                // reports 100*50*2*4 = 40000 bytes.
                size = width * height * 2 * BitmapUtil.getBytesPerPixel(Bitmap.Config.ARGB_8888);
                break;
            }
            case 2:
                // A file reports a fixed size of 1, whatever its length on disk.
                size = 1;
                break;
            default:
                size = BitmapUtil.getBitmapByteSize((Bitmap) this.value);
        }
        return size;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return (byte[]) this.value;
            case 1:
                return (AnimatedImageDrawable) this.value;
            case 2:
                return (File) this.value;
            default:
                return (Bitmap) this.value;
        }
    }

    @Override
    public final void recycle() {
        // Only the animated drawable releases anything: it is stopped and its animation callbacks
        // are cleared. Byte arrays, files and bitmaps are left untouched.
        switch (this.kind) {
            case 0:
                break;
            case 1:
                while (true) {
                    ((AnimatedImageDrawable) this.value).stop();
                    ((AnimatedImageDrawable) this.value).clearAnimationCallbacks();
                    return;
                }
        }
    }
}
