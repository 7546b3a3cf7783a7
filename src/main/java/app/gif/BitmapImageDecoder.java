/*
 * Adapts two bitmap sources to one decoder interface, and the constructor used fixes kind. Kind 0
 * comes from the pool-taking constructor: it reads the n.a_2 source's a() result and passes it
 * with the caller's pool to z.c.c. Kind 1 comes from the no-argument constructor: it creates its
 * own t.b_2 pool and decodes an ImageDecoder.Source through the platform ImageDecoder. b returns
 * true for both kinds, after kind 1 first passes the source to y.a_2.i.
 */
package app.gif;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import java.io.IOException;

import s.C;

public final class BitmapImageDecoder implements q.k_2 {
    public final int kind;
    public final t.a_2 bitmapPool;

    public BitmapImageDecoder() {
        kind = 1;
        bitmapPool = new t.b_2();
    }

    public BitmapImageDecoder(t.a_2 bitmapPool) {
        kind = 0;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public final boolean b(Object source, q.i_2 options) {
        switch (kind) {
            case 0:
                n.a_2 byteBuffer = (n.a_2) source;
                return true;
            default:
                y.a_2.i(source);
                return true;
        }
    }

    @Override
    public final s.C a(Object source, int size, int frameKey, q.i_2 options) throws IOException {
        switch (kind) {
            case 0:
                C bitmap = z.c.c(((n.a_2) source).a(), bitmapPool);
                return bitmap;
            default:
                return decodeSource((ImageDecoder.Source) source, size, frameKey, options);
        }
    }

    public z.c decodeSource(ImageDecoder.Source source, int width, final int frameKey, final q.i_2 options) throws IOException {
        final Bitmap bitmap = ImageDecoder.decodeBitmap(source, new y.c(width, frameKey, options));
        // Level 2 is Log.VERBOSE, so the size message is built only when verbose logging is on for
        // this tag.
        if (Log.isLoggable("BitmapImageDecoder", 2)) {
            Log.v("BitmapImageDecoder", ("Decoded [" + bitmap.getWidth()) + "x" + bitmap.getHeight() + "] for [" + width + "x" + frameKey + "]");
        }
        // When reached from a(), this runs only for kind 1, whose pool was created as a t.b_2, so
        // the cast matches what the no-argument constructor stored.
        return new z.c(bitmap, (t.b_2) bitmapPool);
    }
}
