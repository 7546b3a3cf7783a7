/*
 * Gives a notification row's title, time, thumbnail and video icon as typed fields for a list
 * adapter. inflate builds the row from its layout and hands it to bind, which casts the root to
 * ConstraintLayout and resolves each child once by id. Holders can then reuse the references
 * instead of searching the tree each time a row is bound.
 */
package app.notifications;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valbeto.R;

/**
 * View binding of layout listitem_notification_news: one notification row.
 */
public final class ListitemNotificationNewsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView time;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final ImageView videoIcon;

    private ListitemNotificationNewsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
            @NonNull TextView time, @NonNull ImageView thumbnail, @NonNull ImageView videoIcon) {
        this.rootView = rootView;
        this.title = title;
        this.time = time;
        this.thumbnail = thumbnail;
        this.videoIcon = videoIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListitemNotificationNewsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater size the row from the parent's
        // layout params without adding it. For a RecyclerView row, attachToParent must stay false
        // because the list adds rows itself.
        View root = inflater.inflate(R.layout.listitem_notification_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListitemNotificationNewsBinding bind(@NonNull View rootView) {
        return new ListitemNotificationNewsBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.title), rootView.findViewById(R.id.time),
                rootView.findViewById(R.id.thumbnail), rootView.findViewById(R.id.video_icon));
    }
}
