/*
 * Abstract data binding exposing one TextView, with no observed fields, which is the 0 passed to
 * ViewDataBinding.
 */
package ui.search;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TextBinding extends ViewDataBinding {
    public final TextView titleText;

    public TextBinding(DataBindingComponent _bindingComponent, View _root, TextView titleText) {
        super((Object) _bindingComponent, _root, 0);
        this.titleText = titleText;
    }
}
