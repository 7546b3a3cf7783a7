/*
 * Watches device orientation for a ScanState. When the display rotation changes, it schedules a
 * DelayedAction on the BarcodeView to run 250 ms later.
 */
package scan;

import android.content.Context;
import android.view.OrientationEventListener;
import android.view.WindowManager;

import com.journeyapps.barcodescanner.BarcodeView;

import camera.ScanState;
import app.factory.QrCallbackHandler;
import tasks.DelayedAction;

public final class Notifier extends OrientationEventListener {
    public final ScanState state;

    public Notifier(ScanState scanState, Context context) {
        super(context, 3);
        this.state = scanState;
    }

    /**
     * The reported angle is ignored and only the display's rotation value matters, so tilts that
     * keep the same rotation do nothing.
     */
    @Override
    public final void onOrientationChanged(int i) {
        ScanState state = this.state;
        WindowManager windowManager = (WindowManager) state.windowManager;
        QrCallbackHandler qrCallbackHandler = (QrCallbackHandler) state.qrHandler;
        // Both the window manager and the handler must be set in ScanState; otherwise the event is
        // dropped.
        if (windowManager == null || qrCallbackHandler == null) {
            return;
        }
        int rotation = windowManager.getDefaultDisplay().getRotation();
        int i2 = state.rotation;
        // The new rotation is stored before posting, so later events with the same rotation post
        // nothing more.
        if (rotation != i2) {
            state.rotation = rotation;
            ((BarcodeView) qrCallbackHandler.target).c_2.postDelayed(new DelayedAction(qrCallbackHandler, 2), 250L);
        }
    }
}
