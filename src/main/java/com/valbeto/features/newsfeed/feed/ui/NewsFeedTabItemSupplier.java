/*
 * Deferred provider that returns either the tab's own view model factory or the parent view model
 * factory from NewsFeedTabItemFragment when invoked.
 */
package com.valbeto.features.newsfeed.feed.ui;

import kotlin.jvm.functions.Function0;

public final class NewsFeedTabItemSupplier implements Function0 {
    // Selects which fragment callback this instance forwards to.
    public final int variant;
    public final NewsFeedTabItemFragment fragment;

    public NewsFeedTabItemSupplier(NewsFeedTabItemFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return NewsFeedTabItemFragment.provideTabViewModelFactory(fragment);
            default:
                return NewsFeedTabItemFragment.provideParentViewModelFactory(fragment);
        }
    }
}
