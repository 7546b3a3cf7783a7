/*
 * Ties the views of one component_container row to typed fields: inflate builds the layout and
 * hands the root to bind, which looks up the four children by id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valbeto.R;

/**
 * View binding of layout component_container: one payment method row (icon, name, UPI flow icon and
 * the recurring-payment check box).
 */
public final class ComponentContainerBinding implements ViewBinding {
    /**
     * Kept private; callers reach it through getRoot.
     */
    private final LinearLayout rootView;
    public final ImageView componentIcon;
    public final TextView componentTitle;
    public final ImageView componentIconFlowToFlow;
    public final CheckBox recurringCheckbox;

    private ComponentContainerBinding(LinearLayout rootView, ImageView componentIcon, TextView componentTitle,
            ImageView componentIconFlowToFlow, CheckBox recurringCheckbox) {
        this.rootView = rootView;
        this.componentIcon = componentIcon;
        this.componentTitle = componentTitle;
        this.componentIconFlowToFlow = componentIconFlowToFlow;
        this.recurringCheckbox = recurringCheckbox;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ComponentContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the parent only supplies layout parameters; the
        // root is then added by hand, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.component_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ComponentContainerBinding bind(View rootView) {
        // The cast requires the root of the layout to be a LinearLayout; each child is found by id
        // under that root.
        return new ComponentContainerBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.component_icon),
                rootView.findViewById(R.id.component_title),
                rootView.findViewById(R.id.component_icon_flow_to_flow),
                rootView.findViewById(R.id.recurring_checkbox));
    }
}
