package app.location.databinding;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valbeto.libraries.notificationsettingsdatabase.entity.NotificationCategory;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for one notification category row: a switch showing the enabled state and a title.
 */
public abstract class NotificationSettingBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Assigned only via setItem; a null item renders an empty, unchecked row.
     */
    public NotificationCategory item;
    public final SwitchCompat switchView;
    public final MaterialTextView titleView;

    public NotificationSettingBinding(DataBindingComponent dataBindingComponent, View view, SwitchCompat switchCompat, MaterialTextView materialTextView) {
        // Zero observed fields, so changes inside the category are not watched and need a new
        // setItem.
        super((Object) dataBindingComponent, view, 0);
        this.switchView = switchCompat;
        this.titleView = materialTextView;
    }

    public abstract void setItem(NotificationCategory notificationCategory);
}
