/*
 * Holds the fixed view references of the notification settings screen, which include a nested
 * binding for the included permission prompt. inflate maps views into slots using
 * ListScreenBindingImpl's id map, wraps the prompt's view with its own binding and builds a
 * ListScreenBindingImpl. That class binds no data, so after inflation the views are only read
 * through these fields.
 */
package app.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of the notification settings screen (fragment_notification_settings); every view
 * reference is fixed at construction.
 */
public abstract class ListScreenBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    /**
     * The FrameLayout from slot 7.
     */
    public final FrameLayout autostartEnableLayout;
    /**
     * The included in-app permission prompt (layout_in_app_notification_setting_prompt).
     */
    public final InAppNotificationSettingPromptBinding inAppNotificationSettingPrompt;
    /** The included toolbar layout, holding the toolbar and its autostart action. */
    public final View toolbarLayout;
    /**
     * Slot 8 of the view map.
     */
    public final ProgressBar progressBarLayout;
    /**
     * The view with id listing, slot 6.
     */
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    public ListScreenBinding(DataBindingComponent dataBindingComponent, View view, View toolbarLayout, InAppNotificationSettingPromptBinding inAppNotificationSettingPrompt, FrameLayout frameLayout, ProgressBar progressBar, RecyclerView recyclerView, Toolbar toolbar) {
        // The final argument, 0, means no local observable fields are observed.
        super((Object) dataBindingComponent, view, 0);
        this.toolbarLayout = toolbarLayout;
        this.inAppNotificationSettingPrompt = inAppNotificationSettingPrompt;
        this.autostartEnableLayout = frameLayout;
        this.progressBarLayout = progressBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    /**
     * Inflates fragment_notification_settings and binds its views by id, at the indexes of
     * ListScreenBindingImpl.viewIdMap (the notification settings mapper's case 3).
     */
    public static ListScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The view is attached only through addView below, so root must be non-null when
        // attachToRoot is true.
        View view = inflater.inflate(app.location.R.layout.fragment_notification_settings, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        // There are nine slots, 0 to 8. Slot 5, container_toolbar, is found but no field keeps it,
        // and the map assigns nothing to slot 1.
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 9, null, ListScreenBindingImpl.viewIdMap);
        // The argument order does not follow slot order. For example, the FrameLayout comes from
        // slot 7, the ProgressBar from 8, the RecyclerView from 6 and the Toolbar from 4. Changing
        // the layout's ids means changing both this list and viewIdMap.
        ListScreenBindingImpl binding = new ListScreenBindingImpl(null, view, (View) bindings[2],
            InAppNotificationSettingPromptBinding.bind((View) bindings[3]), (FrameLayout) bindings[7],
            (ProgressBar) bindings[8], (RecyclerView) bindings[6], (Toolbar) bindings[4]);
        binding.setRootTag(view);
        // Marks the binding dirty and requests its first, empty, bind pass.
        binding.invalidateAll();
        return binding;
    }
}
