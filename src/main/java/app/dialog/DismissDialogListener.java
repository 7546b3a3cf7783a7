/*
 * Dialog click listener whose behaviour depends on an int kind. Kind 8 hands the click to
 * NewsDetailFragment.onDialogButtonClick, and every other kind dismisses the dialog, including
 * values outside 0 to 10.
 */
package app.dialog;

import android.content.DialogInterface;

import com.valbeto.features.newsfeed.detail.ui.NewsDetailFragment;
import com.valbeto.features.profile.ui.profile.ProfileFragment;

import profiledialog.ProfileDialogOwner;

import app.profile.ProfileFragmentCompanion;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    /**
     * Set once by either constructor; only the value 8 changes what a click does.
     */
    public final int kind;

    public DismissDialogListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                dialogInterface.dismiss();
                return;
            case 1:
                dialogInterface.dismiss();
                return;
            case 2:
                dialogInterface.dismiss();
                return;
            case 3:
                dialogInterface.dismiss();
                return;
            case 4:
                dialogInterface.dismiss();
                return;
            case 5:
                dialogInterface.dismiss();
                return;
            case 6:
                dialogInterface.dismiss();
                return;
            case 7:
                dialogInterface.dismiss();
                return;
            case 8:
                // Does not dismiss the dialog here; the clicked button index i is passed on
                // unchanged.
                NewsDetailFragment.onDialogButtonClick(dialogInterface, i);
                return;
            case 9:
                // Reading the static Companion field makes sure ProfileFragment is initialized
                // before the dialog is dismissed.
                ProfileFragmentCompanion profileFragmentCompanion = ProfileFragment.Companion;
                dialogInterface.dismiss();
                return;
            case 10:
                dialogInterface.dismiss();
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }

    /**
     * The owner argument is not stored; this constructor only sets kind to 9.
     */
    public DismissDialogListener(ProfileDialogOwner owner) {
        this.kind = 9;
    }
}
