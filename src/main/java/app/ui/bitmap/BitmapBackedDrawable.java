/*
 * Drawable that paints a held bitmap with a held Paint. It scales the bitmap into its bounds, or
 * draws it at natural size from the origin when the bounds are empty. Intrinsic and minimum sizes
 * come from the two stored ints rather than from the bitmap, so a caller must set them. Alpha and
 * color filter changes go to paint, which must be assigned before those calls.
 */
package app.ui.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class BitmapBackedDrawable extends Drawable {
    public Bitmap bitmap;
    public int intrinsicHeight;
    public int intrinsicWidth;
    public Paint paint;

    @Override
    public final void draw(Canvas canvas) {
        Bitmap bitmap;
        // Draws nothing if no bitmap is set or it has been recycled, because drawing a recycled
        // bitmap throws.
        if (this.bitmap == null || (bitmap = this.bitmap) == null || bitmap.isRecycled()) {
            return;
        }
        Rect bounds = getBounds();
        if (bounds.isEmpty()) {
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, this.paint);
        } else {
            // A null source Rect takes the whole bitmap and stretches it to fill bounds.
            canvas.drawBitmap(bitmap, (Rect) null, bounds, this.paint);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final int getIntrinsicHeight() {
        return this.intrinsicHeight;
    }

    @Override // android.graphics.drawable.Drawable
    public final int getIntrinsicWidth() {
        return this.intrinsicWidth;
    }

    @Override // android.graphics.drawable.Drawable
    public final int getMinimumHeight() {
        // The minimum size is reported as the same stored value as the intrinsic size.
        return this.intrinsicHeight;
    }

    @Override // android.graphics.drawable.Drawable
    public final int getMinimumWidth() {
        return this.intrinsicWidth;
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        return -3;
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int i) {
        this.paint.setAlpha(i);
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }
}
