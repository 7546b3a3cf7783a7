/*
 * Binding for fragment_notification_permission_prompt. It holds four view references, fixed at
 * construction, and declares no variables. inflate builds a ButtonBindingImpl, whose only state is
 * a dirty flag, so nothing gets bound to the views.
 */
package app.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    public final MaterialButton button;
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView subtitleView;

    public ButtonBinding(DataBindingComponent dataBindingComponent, View view, MaterialButton materialButton, ImageView imageView, TextView titleView, TextView subtitleView) {
        // The final argument, 0, means the binding observes no local observable fields.
        super((Object) dataBindingComponent, view, 0);
        this.button = materialButton;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /** The prompt's dismiss icon (the image of the row). */
    public ImageView getDismissIcon() {
        return imageView;
    }

    /** The prompt's submit button. */
    public MaterialButton getSubmitButton() {
        return button;
    }

    /**
     * Inflates fragment_notification_permission_prompt and binds its views by id, at the indexes
     * of ButtonBindingImpl.viewIdIndex (the notification settings mapper's case 2).
     */
    public static ButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates without attaching so that root only supplies layout params. When attachToRoot
        // is true, root must be non-null or addView throws.
        View view = inflater.inflate(app.location.R.layout.fragment_notification_permission_prompt, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        // Asks for seven slots, indexes 0 to 6. The constructor below reads slots 5, 2, 1 and 4,
        // so slots 3 and 6 are found but not kept.
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 7, null, ButtonBindingImpl.viewIdIndex);
        ButtonBindingImpl binding = new ButtonBindingImpl(null, view, (MaterialButton) bindings[5],
            (ImageView) bindings[2], (TextView) bindings[1], (TextView) bindings[4]);
        // Tagging the root lets a later lookup of this view return this same binding.
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
    }
}
