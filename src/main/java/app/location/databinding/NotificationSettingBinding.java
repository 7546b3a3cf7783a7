/*
 * Binding for one row in the notification settings list: a title text and a switch, driven by a
 * NotificationCategory item. inflate finds both views by their tags and builds
 * NotificationSettingBindingImpl. That class writes the item's name and toggle state to the views
 * once a bind pass runs.
 */
package app.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valbeto.libraries.notificationsettingsdatabase.entity.NotificationCategory;
import com.google.android.material.textview.MaterialTextView;

public abstract class NotificationSettingBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Assigned by setItem. executeBindings reads it, and null clears the row.
     */
    public NotificationCategory item;
    public final SwitchCompat switchView;
    public final MaterialTextView titleView;

    public NotificationSettingBinding(DataBindingComponent dataBindingComponent, View view, SwitchCompat switchCompat, MaterialTextView materialTextView) {
        // 0 means the binding observes no local observable fields.
        super((Object) dataBindingComponent, view, 0);
        this.switchView = switchCompat;
        this.titleView = materialTextView;
    }

    public abstract void setItem(NotificationCategory notificationCategory);

    /**
     * Inflates listitem_notification_settings and binds its two views by tag (the notification
     * settings mapper's case 4: binding_1 the title, binding_2 the switch).
     */
    public static NotificationSettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(app.location.R.layout.listitem_notification_settings, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        // Three slots with no id map, so views are found only by their binding_N tags.
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 3, null, null);
        // The switch is passed before the title, the reverse of slot order.
        NotificationSettingBindingImpl binding = new NotificationSettingBindingImpl(null, view,
            (SwitchCompat) bindings[2], (MaterialTextView) bindings[1]);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
    }
}
