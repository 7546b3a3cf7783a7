/*
 * Routes a click on a carousel layout to one of three static NewsDetailViewHolder handlers,
 * passing the binding, the holder and the clicked view. The variant field picks the handler: 0 for
 * caption share, 1 for share, and any other value for play.
 */
package com.valbeto.features.newsfeed.detail.ui;

import android.view.View;

import com.valbeto.features.newsfeed.databinding.LayoutDetailCarouselBinding;

public final class CarouselClickListener implements View.OnClickListener {
    // selects which view holder handler is invoked
    public final int variant;
    public final NewsDetailViewHolder holder;
    public final LayoutDetailCarouselBinding binding;

    /**
     * The two-argument constructor fixes the variant at 2, which falls to the default branch, so a
     * listener built this way always calls onCarouselPlayClick.
     */
    public CarouselClickListener(NewsDetailViewHolder holder, LayoutDetailCarouselBinding binding) {
        this.variant = 2;
        this.binding = binding;
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.variant;
        NewsDetailViewHolder newsDetailViewHolder = this.holder;
        LayoutDetailCarouselBinding layoutDetailCarouselBinding = this.binding;
        switch (i) {
            case 0:
                NewsDetailViewHolder.onCarouselCaptionShareClick(layoutDetailCarouselBinding, newsDetailViewHolder, view);
                return;
            case 1:
                NewsDetailViewHolder.onCarouselShareClick(layoutDetailCarouselBinding, newsDetailViewHolder, view);
                return;
            // Any variant other than 0 or 1, including negative values, lands here.
            default:
                NewsDetailViewHolder.onCarouselPlayClick(layoutDetailCarouselBinding, newsDetailViewHolder, view);
                return;
        }
    }

    /**
     * Accepts any int with no range check, so an out-of-range value behaves like 2.
     */
    public CarouselClickListener(NewsDetailViewHolder holder, LayoutDetailCarouselBinding binding, int variant) {
        this.variant = variant;
        this.holder = holder;
        this.binding = binding;
    }
}
