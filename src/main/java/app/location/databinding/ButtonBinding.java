package app.location.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Base binding for a row with a button; it declares no variables, so all content is set on the
 * views directly.
 */
public abstract class ButtonBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    public final MaterialButton button;
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView subtitleView;

    public ButtonBinding(DataBindingComponent dataBindingComponent, View view, MaterialButton materialButton, ImageView imageView, TextView titleView, TextView subtitleView) {
        // Zero observed fields, so field change callbacks never fire.
        super((Object) dataBindingComponent, view, 0);
        this.button = materialButton;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
