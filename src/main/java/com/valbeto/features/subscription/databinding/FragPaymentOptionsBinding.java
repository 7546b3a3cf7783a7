/*
 * Inflates or wraps the payment options layout and exposes its toolbar, payment method list and
 * progress bar as fields. inflate always inflates detached, adds the view to the parent only on
 * request, and then hands off to bind, which does all the lookups and the root cast.
 */
package com.valbeto.features.subscription.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.valbeto.R;

/**
 * View binding of layout frag_payment_options: the payment options screen's toolbar, list of payment
 * methods and progress bar.
 */
public final class FragPaymentOptionsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialToolbar toolbar;
    public final RecyclerView list;
    public final ProgressBar progressBar;

    private FragPaymentOptionsBinding(LinearLayout rootView, MaterialToolbar toolbar, RecyclerView list,
            ProgressBar progressBar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.list = list;
        this.progressBar = progressBar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragPaymentOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root rather than the parent,
        // which bind needs for its LinearLayout cast.
        View root = inflater.inflate(R.layout.frag_payment_options, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragPaymentOptionsBinding bind(View rootView) {
        // These lookups are not checked: an id that is missing from the layout leaves its field
        // null instead of throwing.
        return new FragPaymentOptionsBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.toolbar),
                rootView.findViewById(R.id.list),
                rootView.findViewById(R.id.progressBar));
    }
}
