/*
 * Click handler for FeedbackFragment whose kind picks the action. Kind 0 navigates up through the
 * fragment's nav controller; any other value closes the fragment's dialog.
 */
package app.profile;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import androidx.navigation.fragment.FragmentKt;

import com.valbeto.features.profile.ui.profile.FeedbackFragment;

public final class FeedbackClickListener implements View.OnClickListener {
    public final int kind;
    public final FeedbackFragment fragment;

    public FeedbackClickListener(FeedbackFragment feedbackFragment, int i) {
        this.kind = i;
        this.fragment = feedbackFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FragmentKt.findNavController(this.fragment).navigateUp();
                return;
            default:
                // When no dialog is showing, getDialog returns null and the click does nothing.
                AppCompatDialog appCompatDialog = this.fragment.getDialog();
                if (appCompatDialog != null) {
                    appCompatDialog.dismiss();
                    return;
                }
                return;
        }
    }
}
