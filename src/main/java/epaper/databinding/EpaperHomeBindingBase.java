/*
 * Abstract binding with a title and a subtitle text view, plus a cityHandler variable that
 * subclasses set through setCityHandler.
 */
package epaper.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.AdapterMessageCallback;

public abstract class EpaperHomeBindingBase extends ViewDataBinding {
    public final TextView titleText;
    public final TextView subtitleText;
    public AdapterMessageCallback cityHandler;

    public EpaperHomeBindingBase(DataBindingComponent component, View view, TextView textView, TextView textView2) {
        // Declares zero local observable fields, so this binding tracks no observable fields of
        // its own.
        super((Object) component, view, 0);
        this.titleText = textView;
        this.subtitleText = textView2;
    }

    public abstract void setCityHandler(AdapterMessageCallback adapterMessageCallback);

}
