/*
 * Load target that hands a ready resource, cast to Bitmap, to the held callback. Cleared loads are
 * ignored.
 */
package app.image2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import targets.ResourceTarget;

public final class BitmapTarget extends ResourceTarget {
    public final androidx.room.support.b_2 callback;

    public BitmapTarget(androidx.room.support.b_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onResourceReady(Object resource) {
        // A resource that is not a Bitmap makes this cast throw ClassCastException.
        final Bitmap bitmap = (Bitmap) resource;
        this.callback.invoke(bitmap);
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }
}
