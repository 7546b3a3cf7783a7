package app.location.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding with a single string variable shown in titleView.
 */
public abstract class TitleBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Assigned only via setText; null clears the view on the next pass.
     */
    public String text;
    public final TextView titleView;

    public TitleBinding(DataBindingComponent dataBindingComponent, View view, TextView textView) {
        super((Object) dataBindingComponent, view, 0);
        this.titleView = textView;
    }

    public abstract void setText(String text);
}
