/*
 * Receives the outcome of a PixelCopy request. On success it hands the filled bitmap to the
 * callback on the main thread. On failure it logs the result code at verbose level under the
 * ScreenCaptureManager tag, also on the main thread.
 */
package app.screenshot;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.Window;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

public final class ScreenshotCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final Function1<Bitmap, Unit> onCaptured;
    public final Bitmap bitmap;
    public final Window window;

    public ScreenshotCopyListener(Function1<Bitmap, Unit> onCaptured, Bitmap bitmap, Window window) {
        this.onCaptured = onCaptured;
        this.bitmap = bitmap;
        this.window = window;
    }

    @Override
    public final void onPixelCopyFinished(int copyResult) {
        // The fields are copied to locals so the posted lambdas capture those values.
        Function1<Bitmap, Unit> listener = this.onCaptured;
        Bitmap bitmap = this.bitmap;
        if (copyResult == PixelCopy.SUCCESS) {
            // Posting to the main looper runs the callback on the main thread, whatever thread
            // reports the copy result.
            new Handler(Looper.getMainLooper()).post(() -> listener.invoke(bitmap));
        } else {
            // The callback is not invoked on failure, so the caller gets neither a bitmap nor a
            // signal.
            new Handler(Looper.getMainLooper()).post(() -> Timber.tag("ScreenCaptureManager").v("PixelCopy failed: " + copyResult));
        }
    }
}
