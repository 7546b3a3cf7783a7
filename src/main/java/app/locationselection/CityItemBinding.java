/*
 * Abstract data-binding holder for one city row. It keeps the name text view and the bound
 * CityData in mCity, and leaves setCity to a subclass.
 */
package app.locationselection;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valbeto.features.locationselection.data.CityData;
import com.google.android.material.textview.MaterialTextView;

public abstract class CityItemBinding extends ViewDataBinding {
    public final MaterialTextView cityNameText;
    public CityData mCity;

    public CityItemBinding(DataBindingComponent dataBindingComponent, View view, MaterialTextView materialTextView) {
        // A local field count of 0 means this binding observes no observable fields.
        super((Object) dataBindingComponent, view, 0);
        this.cityNameText = materialTextView;
    }

    public abstract void setCity(CityData cityData);
}
