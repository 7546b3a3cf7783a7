/*
 * Groups the payment status screen's views, including two nested bindings (the shared error row
 * and the failure layout), so the fragment can switch the content, failure and success groups and
 * the progress bar. There is no inflate or bind. The public constructor takes views the fragment
 * has already found, and each argument must go to the parameter of the same role, because all of
 * them are typed loosely enough to be swapped without a compile error.
 */
package com.valbeto.features.subscription.databinding;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.adapter.PaymentBinding;
import ui.screen.ScreenLayoutBinding;

/**
 * View binding of layout fragment_payment_status (the payment status screen; PaymentStatusFragment
 * finds the views and builds it): the error row, the content, failure and success groups, the status
 * layout, the failure layout and the progress bar.
 */
public final class FragmentPaymentStatusBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final PaymentBinding errorLayout;
    public final Group contentGroup;
    public final Group failureGroup;
    public final Group successGroup;
    public final ScreenLayoutBinding screenLayout;
    public final PaymentFailureBinding failureLayout;
    public final ProgressBar progressBar;

    public FragmentPaymentStatusBinding(CoordinatorLayout rootView, PaymentBinding errorLayout, Group contentGroup,
            Group failureGroup, Group successGroup, ScreenLayoutBinding screenLayout,
            PaymentFailureBinding failureLayout, ProgressBar progressBar) {
        this.rootView = rootView;
        this.errorLayout = errorLayout;
        this.contentGroup = contentGroup;
        this.failureGroup = failureGroup;
        this.successGroup = successGroup;
        this.screenLayout = screenLayout;
        this.failureLayout = failureLayout;
        this.progressBar = progressBar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
