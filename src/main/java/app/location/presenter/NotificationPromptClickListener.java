/*
 * One click listener class serves several buttons of the notification permission prompt, choosing
 * its action from the actionId fixed at construction.
 */
package app.location.presenter;

import android.view.View;

import com.valbeto.features.notificationsettings.ui.view.NotificationPermissionPromptFragment;

public final class NotificationPromptClickListener implements View.OnClickListener {

    public final int actionId;
    public final NotificationPermissionPromptFragment fragment;

    public NotificationPromptClickListener(NotificationPermissionPromptFragment notificationPermissionPromptFragment, int i) {
        this.actionId = i;
        this.fragment = notificationPermissionPromptFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // actionId 0 and 1 both request the permission; every other value counts as the top skip
        // button, logging a skip click before navigating away.
        switch (actionId) {
            case 0:
                fragment.requestNotificationPermission();
                return;
            case 1:
                fragment.requestNotificationPermission();
                return;
            default:
                NotificationPermissionPromptFragment notificationPermissionPromptFragment = this.fragment;
                // The skip is tracked first, then navigateWithResult sends the same skip key that
                // NotificationPromptDialogListener uses.
                notificationPermissionPromptFragment.getViewModel().trackSkipClick("Top Button");
                notificationPermissionPromptFragment.navigateWithResult("notification_permission_prompt_skip");
                return;
        }
    }
}
