/*
 * Ties the five text views of one item_order row to typed fields; inflate inflates the layout and
 * passes its root to bind, which finds each view by id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valbeto.R;

/**
 * View binding of layout item_order: one row of the subscription orders list.
 */
public final class ItemOrderBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot.
     */
    private final ConstraintLayout rootView;
    public final TextView textOrderAmount;
    public final TextView textOrderDate;
    public final TextView textOrderId;
    public final TextView textOrderStatus;
    public final TextView textOrderTitle;

    private ItemOrderBinding(ConstraintLayout rootView, TextView textOrderAmount, TextView textOrderDate,
            TextView textOrderId, TextView textOrderStatus, TextView textOrderTitle) {
        this.rootView = rootView;
        this.textOrderAmount = textOrderAmount;
        this.textOrderDate = textOrderDate;
        this.textOrderId = textOrderId;
        this.textOrderStatus = textOrderStatus;
        this.textOrderTitle = textOrderTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemOrderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent lends layout parameters without the root being attached; attachToParent adds
        // it afterwards, and then a null parent would fail.
        View root = inflater.inflate(R.layout.item_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemOrderBinding bind(View rootView) {
        // bind also serves a root inflated elsewhere; it must be a ConstraintLayout or the cast
        // throws, and each text view is looked up by id beneath it.
        return new ItemOrderBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.text_order_amount),
                rootView.findViewById(R.id.text_order_date),
                rootView.findViewById(R.id.text_order_id),
                rootView.findViewById(R.id.text_order_status),
                rootView.findViewById(R.id.text_order_title));
    }
}
