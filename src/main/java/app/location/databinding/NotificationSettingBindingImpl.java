/*
 * NotificationSettingBinding's concrete class, which copies one NotificationCategory onto the
 * row's switch and title. setItem and invalidateAll each set a dirty bit and request a rebind.
 * executeBindings then reads and clears the bits under the lock and writes the views whenever
 * either bit is set.
 */
package app.location.databinding;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valbeto.libraries.notificationsettingsdatabase.entity.NotificationCategory;
import com.google.android.material.textview.MaterialTextView;

public final class NotificationSettingBindingImpl extends NotificationSettingBinding {
    /**
     * Bit 1 (value 1) means the item changed, and bit 2 (value 2) means everything was
     * invalidated. The mask 3 used in executeBindings tests both bits.
     */
    public long dirtyFlags;

    public NotificationSettingBindingImpl(DataBindingComponent dataBindingComponent, View view, SwitchCompat switchCompat, MaterialTextView materialTextView) {
        super(dataBindingComponent, view, switchCompat, materialTextView);
    }

    @Override
    public final void executeBindings() {
        long flags;
        boolean checked;
        String title;
        synchronized (this) {
            // Flags are taken and cleared in one locked step, so a setItem that arrives during the
            // pass requests a further pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        NotificationCategory notificationCategory = this.item;
        // For example, after setItem on a category named "News" with its toggle on, flags is 1, 1
        // & 3 is non-zero, and the row shows "News" with the switch checked.
        if ((3 & flags) != 0 && notificationCategory != null) {
            title = notificationCategory.getName();
            checked = notificationCategory.getToggleStatus();
        } else {
            // A null item still updates the views, leaving the switch unchecked and the title
            // empty.
            checked = false;
            title = null;
        }
        if ((3 & flags) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchView, checked);
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Uses bit 2 instead of the item's bit, and executeBindings treats both the same.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setItem(NotificationCategory notificationCategory) {
        this.item = notificationCategory;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Announces property id 2, the same id that setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any id other than 2 is refused. A value for id 2 that is not a NotificationCategory
        // throws ClassCastException.
        if (2 != variableId) {
            return false;
        }
        setItem((NotificationCategory) variable);
        return true;
    }
}
