/*
 * Handles a share button click for a screenshot dialog. If the dialog has both a screenshot Uri
 * and a listener, it calls onShareClicked with a flag chosen by mode; it then always dismisses the
 * AlertDialog.
 */
package screenshot;

import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class ShareClickListener implements View.OnClickListener {
    public final int mode;
    public final ScreenshotDialog model;
    public final AlertDialog dialog;

    public ShareClickListener(ScreenshotDialog dialog, AlertDialog alertDialog, int i) {
        this.mode = i;
        this.model = dialog;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        ScreenshotDialog screenshotDialog;
        ScreenshotDialog screenshotDialog2;
        switch (this.mode) {
            // Mode 0 passes true as the second argument and every other mode passes false. In both
            // cases a missing Uri or listener skips the callback, but the dialog is still
            // dismissed.
            case 0:
                screenshotDialog = this.model;
                Uri localUri = screenshotDialog.screenshotUri;
                if (localUri != null) {
                    ShareListener listener = screenshotDialog.listener;
                    if (listener != null) {
                        listener.onShareClicked(localUri, true);
                    }
                }
                this.dialog.dismiss();
                break;
            default:
                screenshotDialog2 = this.model;
                Uri localUri2 = screenshotDialog2.screenshotUri;
                if (localUri2 != null) {
                    ShareListener listener2 = screenshotDialog2.listener;
                    if (listener2 != null) {
                        listener2.onShareClicked(localUri2, false);
                    }
                }
                this.dialog.dismiss();
                break;
        }
    }
}
