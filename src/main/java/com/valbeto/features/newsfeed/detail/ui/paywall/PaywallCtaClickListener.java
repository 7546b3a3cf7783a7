/*
 * Forwards taps on a paywall call to action to PaywallBlockerViewHolder, along with the CtaData
 * bound at construction and the clicked view. Variant 0 calls the buy membership handler, and any
 * other value calls the not now handler.
 */
package com.valbeto.features.newsfeed.detail.ui.paywall;

import android.view.View;

import com.valbeto.libraries.newscommonmodels.detail.data.CtaData;

public final class PaywallCtaClickListener implements View.OnClickListener {
    // selects which view holder handler is invoked
    public final int variant;
    public final PaywallBlockerViewHolder holder;
    /**
     * The same CtaData instance goes to both handlers, so each listener acts on the data it was
     * built with.
     */
    public final CtaData ctaData;

    public PaywallCtaClickListener(PaywallBlockerViewHolder holder, CtaData ctaData, int variant) {
        this.variant = variant;
        this.holder = holder;
        this.ctaData = ctaData;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                PaywallBlockerViewHolder.onBuyMembershipClicked(this.holder, this.ctaData, view);
                return;
            default:
                PaywallBlockerViewHolder.onNotNowClicked(this.holder, this.ctaData, view);
                return;
        }
    }
}
