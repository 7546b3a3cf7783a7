/*
 * Dispatches taps on the paywall blocker's plan options to PaywallBlockerViewHolder. Variant 0
 * calls the first plan handler, and any other value calls the second.
 */
package com.valbeto.features.newsfeed.detail.ui.paywall;

import android.view.View;

public final class PaywallBlockerClickListener implements View.OnClickListener {
    // selects which view holder handler is invoked
    public final int variant;
    public final PaywallBlockerViewHolder holder;

    public PaywallBlockerClickListener(PaywallBlockerViewHolder holder, int variant) {
        this.variant = variant;
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                PaywallBlockerViewHolder.onPlan1Clicked(this.holder, view);
                return;
            // No check limits variant to 0 or 1, so every non-zero value selects the second plan.
            default:
                PaywallBlockerViewHolder.onPlan2Clicked(this.holder, view);
                return;
        }
    }
}
