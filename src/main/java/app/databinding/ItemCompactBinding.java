/*
 * Abstract row binding keeping a TextView as prefsTypeView and the current ProfileViewModel.
 * NotificationCenterItemBinding fills both and implements setListener, which stores the model and
 * requests a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.profile.ProfileViewModel;

public abstract class ItemCompactBinding extends ViewDataBinding {

    public ProfileViewModel listener;
    public final TextView prefsTypeView;

    public ItemCompactBinding(DataBindingComponent dataBindingComponent, View view, TextView textView) {
        super((Object) dataBindingComponent, view, 0);
        this.prefsTypeView = textView;
    }

    public abstract void setListener(ProfileViewModel profileViewModel);
}
