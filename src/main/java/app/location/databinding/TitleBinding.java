/*
 * Binding for the notification settings header row, which holds a single TextView and a String
 * variable. inflate uses the inflated view itself as the text view, and TitleBindingImpl copies
 * text into it on each bind pass.
 */
package app.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Set by setText in the concrete class. A null value clears the view when it is bound.
     */
    public String text;
    public final TextView titleView;

    public TitleBinding(DataBindingComponent dataBindingComponent, View view, TextView textView) {
        // 0 means the binding observes no local observable fields.
        super((Object) dataBindingComponent, view, 0);
        this.titleView = textView;
    }

    public abstract void setText(String text);

    /**
     * Inflates listitem_notification_settings_header, whose one view is both root and the bound
     * text (the notification settings mapper's case 5).
     */
    public static TitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(app.location.R.layout.listitem_notification_settings_header, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        // No slot mapping is needed, since the layout's root is the TextView itself. A root of any
        // other type throws ClassCastException.
        TitleBindingImpl binding = new TitleBindingImpl(null, view, (TextView) view);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
    }
}
