/*
 * Dialog button listener for the notification permission prompt whose action is fixed by actionId;
 * the button index passed to onClick is ignored.
 */
package app.location.presenter;

import android.content.DialogInterface;

import com.valbeto.features.notificationsettings.ui.view.NotificationPermissionPromptFragment;

public final class NotificationPromptDialogListener implements DialogInterface.OnClickListener {

    public final int actionId;
    public final NotificationPermissionPromptFragment fragment;

    public NotificationPromptDialogListener(NotificationPermissionPromptFragment notificationPermissionPromptFragment, int i) {
        this.actionId = i;
        this.fragment = notificationPermissionPromptFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Both branches dismiss the dialog first; actionId 0 then leaves with the skip result, and
        // any other value requests the notification permission.
        switch (actionId) {
            case 0:
                dialogInterface.dismiss();
                fragment.navigateWithResult("notification_permission_prompt_skip");
                return;
            default:
                dialogInterface.dismiss();
                fragment.requestNotificationPermission();
                return;
        }
    }
}
