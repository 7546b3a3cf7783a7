/*
 * Holds the views of the payment failure block, which the payment status binding exposes through
 * its failureLayout field. Nothing here finds views, so the builder supplies the go-back button,
 * the button row and the three text lines. getRoot returns the block's ConstraintLayout, which
 * lets a caller treat the whole block as one view.
 */
package com.valbeto.features.subscription.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * View binding of the payment status screen's failure layout (payment_layout_failure): the go-back
 * button, the button row and the three text lines.
 */
public final class PaymentFailureBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final MaterialButton goBackButton;
    public final LinearLayout buttonsLayout;
    public final TextView firstLineText;
    public final TextView messageText;
    public final TextView detailText;

    public PaymentFailureBinding(ConstraintLayout rootView, MaterialButton goBackButton, LinearLayout buttonsLayout,
            TextView firstLineText, TextView messageText, TextView detailText) {
        this.rootView = rootView;
        this.goBackButton = goBackButton;
        this.buttonsLayout = buttonsLayout;
        this.firstLineText = firstLineText;
        this.messageText = messageText;
        this.detailText = detailText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
