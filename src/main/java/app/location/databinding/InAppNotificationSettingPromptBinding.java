/*
 * Wraps an already inflated prompt view: bind finds the allow button once and keeps it with the
 * root. There is no inflate method, so the prompt's view must already exist.
 */
package app.location.databinding;

import android.view.View;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of the notification settings screen's in-app permission prompt
 * (layout_in_app_notification_setting_prompt, included in fragment_notification_settings): its
 * root and the allow button.
 */
public final class InAppNotificationSettingPromptBinding implements ViewBinding {
    private final View rootView;
    public final Button inAppSettingAllowButton;

    /**
     * Private, so instances come only from bind, after the button has been found.
     */
    private InAppNotificationSettingPromptBinding(View rootView, Button inAppSettingAllowButton) {
        this.rootView = rootView;
        this.inAppSettingAllowButton = inAppSettingAllowButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static InAppNotificationSettingPromptBinding bind(View rootView) {
        // findViewById searches rootView and its descendants. A missing button fails here with its
        // resource name instead of leaving a null field for later.
        Button allowButton = rootView.findViewById(app.location.R.id.in_app_setting_allow_button);
        if (allowButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(app.location.R.id.in_app_setting_allow_button));
        }
        return new InAppNotificationSettingPromptBinding(rootView, allowButton);
    }
}
