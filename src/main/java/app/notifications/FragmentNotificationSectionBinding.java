/*
 * Holds typed references to the notification-section layout's root, the nested prompt binding and
 * the list. inflate creates the view tree and passes it to bind, which looks up each child by id
 * and wraps the prompt subtree in its own binding, so both entry points give the same kind of
 * object.
 */
package app.notifications;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valbeto.R;

/**
 * View binding of layout fragment_notification_section: the permission prompt and the list.
 */
public final class FragmentNotificationSectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LayoutNotificationCenterPromptBinding notificationPrompt;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentNotificationSectionBinding(@NonNull LinearLayout rootView,
            @NonNull LayoutNotificationCenterPromptBinding notificationPrompt, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.notificationPrompt = notificationPrompt;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNotificationSectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false takes the layout params from parent without
        // adding the view, which is done below. When attachToParent is true, parent must be
        // non-null or addView throws.
        View root = inflater.inflate(R.layout.fragment_notification_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNotificationSectionBinding bind(@NonNull View rootView) {
        // The root is cast to LinearLayout, so binding a view with any other root type throws
        // ClassCastException.
        return new FragmentNotificationSectionBinding((LinearLayout) rootView,
                LayoutNotificationCenterPromptBinding.bind(rootView.findViewById(R.id.notification_prompt)),
                rootView.findViewById(R.id.recyclerView));
    }
}
