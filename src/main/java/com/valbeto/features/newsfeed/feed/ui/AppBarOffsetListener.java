/*
 * Routes app bar offset callbacks to one of two static handlers, picked by a fixed integer, so one
 * listener type can serve both a footer behavior and an auto-scroller.
 */
package com.valbeto.features.newsfeed.feed.ui;

import com.valbeto.features.newsfeed.feed.ui.utils.RecyclerViewAutoScroller;
import com.google.android.material.appbar.AppBarLayout;

public final class AppBarOffsetListener implements com.google.android.material.appbar.j {
    // 0 forwards to FixScrollingFooterBehavior, otherwise to RecyclerViewAutoScroller.
    public final int variant;
    public final Object target;

    public AppBarOffsetListener(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final void a(AppBarLayout appBarLayout, int offset) {
        switch (variant) {
            case 0:
                FixScrollingFooterBehavior.onAppBarOffsetChanged((FixScrollingFooterBehavior) target, appBarLayout, offset);
                return;
            // Every value other than 0, such as 1 or -3, lands here.
            default:
                RecyclerViewAutoScroller.onAppBarOffsetChanged((RecyclerViewAutoScroller) target, appBarLayout, offset);
                return;
        }
    }
}
