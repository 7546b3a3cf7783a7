package app.screenshot;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.Window;

import app.analytics.bridge.CityQueryCallback;

import app.callbacks.CallbackDispatcher;

import actions.DelayedAction;

/**
 * Hands a PixelCopy outcome back to the main thread, since the callback may arrive on another
 * thread.
 */
public final class ScreenshotCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final CallbackDispatcher callbackDispatcher;
    public final Bitmap bitmap;
    public final Window window;

    public ScreenshotCopyListener(CallbackDispatcher callbackDispatcher, Bitmap bitmap, Window window) {
        this.callbackDispatcher = callbackDispatcher;
        this.bitmap = bitmap;
        this.window = window;
    }

    @Override
    public final void onPixelCopyFinished(int copyResult) {
        CallbackDispatcher listener = this.callbackDispatcher;
        Bitmap bitmap = this.bitmap;
        Window window = this.window;
        // 0 is PixelCopy.SUCCESS
        if (copyResult == 0) {
            // The bitmap is passed on only when the copy succeeded.
            new Handler(Looper.getMainLooper()).post(new CityQueryCallback(listener, bitmap, 18, window));
        } else {
            // Any non-success code takes the failure path, and the bitmap is not passed on.
            new Handler(Looper.getMainLooper()).post(new DelayedAction(listener, 8));
        }
    }
}
