/*
 * Binding base that exposes three sub-views of the GPS selection layout. Its inflate path always
 * builds the LocationHeaderBindingImpl subclass, which performs the id lookup and fills these
 * fields.
 */
package app.locationselection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * View holder for the GPS selection layout (fragment_gps_selection): its loader, found-location
 * and selection-button parts.
 */
public abstract class LocationHeaderBinding extends ViewDataBinding {
    public final View layoutGpsLoading;
    public final View layoutGpsLocation;
    public final View layoutGpsSelection;

    /**
     * The three child views arrive in the order loading, location, selection. The subclass decides
     * which mapped slot feeds each one.
     */
    public LocationHeaderBinding(DataBindingComponent dataBindingComponent, View view, View view2, View view3, View view4) {
        super((Object) dataBindingComponent, view, 0);
        this.layoutGpsLoading = view2;
        this.layoutGpsLocation = view3;
        this.layoutGpsSelection = view4;
    }

    public static LocationHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The layout is inflated without attaching and then added by hand. This way the returned
        // view is always the inflated layout root, never the parent.
        View view = inflater.inflate(com.valbeto.features.locationselection.R.layout.fragment_gps_selection, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        // Passes no DataBindingComponent, so the binding runs without a custom component.
        return new LocationHeaderBindingImpl(view, null);
    }
}
