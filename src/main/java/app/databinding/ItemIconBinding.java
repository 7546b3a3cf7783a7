/*
 * Abstract row binding whose only view field is an ImageView. It keeps the current
 * ProfileViewModel, and concrete subclasses must supply setListener; the 0 passed up means no
 * observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.profile.ProfileViewModel;

public abstract class ItemIconBinding extends ViewDataBinding {

    public ProfileViewModel listener;
    public final ImageView iconView;

    public ItemIconBinding(DataBindingComponent dataBindingComponent, View view, ImageView imageView) {
        super((Object) dataBindingComponent, view, 0);
        this.iconView = imageView;
    }

    public abstract void setListener(ProfileViewModel profileViewModel);
}
