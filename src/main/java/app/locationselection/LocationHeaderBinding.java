package app.locationselection;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * View holder for the location header layout.
 */
public abstract class LocationHeaderBinding extends ViewDataBinding {
    public final View logo;
    public final View logotype;
    public final View clickableViewPulsing;

    public LocationHeaderBinding(DataBindingComponent dataBindingComponent, View view, View view2, View view3, View view4) {
        super((Object) dataBindingComponent, view, 0);
        this.logo = view2;
        this.logotype = view3;
        this.clickableViewPulsing = view4;
    }
}
