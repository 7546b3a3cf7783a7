/*
 * Abstract binding with one label text view and an AdapterMessageCallback item handler that
 * subclasses set through setItemHandler. It declares no local observable fields.
 */
package epaper.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.AdapterMessageCallback;

public abstract class LocationBindingBase extends ViewDataBinding {
    public final TextView labelText;
    public AdapterMessageCallback itemHandler;

    public LocationBindingBase(DataBindingComponent component, View view, TextView textView) {
        super((Object) component, view, 0);
        this.labelText = textView;
    }

    public abstract void setItemHandler(AdapterMessageCallback cityInfo);

}
