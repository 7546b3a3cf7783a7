/*
 * Handles a click for an AlertDialog in a mode fixed at construction: mode 0 dismisses the dialog,
 * and any other value passes the dialog and clicked view to WidgetViewHolder.onDialogClick.
 */
package screenshot;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.valbeto.features.newsfeed.banner.ui.WidgetViewHolder;

public final class DismissClickListener implements View.OnClickListener {
    public final int mode;
    public final AlertDialog dialog;

    public DismissClickListener(AlertDialog dialog, int i) {
        this.mode = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                WidgetViewHolder.onDialogClick(this.dialog, view);
                return;
        }
    }
}
