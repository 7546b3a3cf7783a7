/*
 * Wraps the permission-prompt subtree so callers reach its message and button without repeated
 * lookups. It offers only bind, because the parent layout inflates the subtree and
 * FragmentNotificationSectionBinding passes it in.
 */
package app.notifications;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valbeto.R;

/**
 * View binding of layout layout_notification_center_prompt: the message and the allow button.
 */
public final class LayoutNotificationCenterPromptBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView promptMessage;

    @NonNull
    public final Button promptButton;

    private LayoutNotificationCenterPromptBinding(@NonNull LinearLayout rootView, @NonNull TextView promptMessage,
            @NonNull Button promptButton) {
        this.rootView = rootView;
        this.promptMessage = promptMessage;
        this.promptButton = promptButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNotificationCenterPromptBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout that holds prompt_message and prompt_button, and each
        // lookup searches the whole subtree below it.
        return new LayoutNotificationCenterPromptBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.prompt_message), rootView.findViewById(R.id.prompt_button));
    }
}
