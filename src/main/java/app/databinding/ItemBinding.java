/*
 * Abstract base for row bindings. It holds the row's title TextView and the ProfileViewModel that
 * subclass click handlers read; subclasses implement setListener and request the rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.profile.ProfileViewModel;

public abstract class ItemBinding extends ViewDataBinding {

    public ProfileViewModel listener;
    public final TextView titleView;

    public ItemBinding(DataBindingComponent dataBindingComponent, View view, TextView textView) {
        super((Object) dataBindingComponent, view, 0);
        this.titleView = textView;
    }

    public abstract void setListener(ProfileViewModel profileViewModel);
}
