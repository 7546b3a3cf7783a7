/*
 * Deferred provider that returns NewsFeedViewPagerHostFragment's view model factory or its view
 * model store owner, depending on variant, each time invoke is called.
 */
package com.valbeto.features.newsfeed.feed.ui;

import kotlin.jvm.functions.Function0;

public final class NewsFeedViewPagerHostSupplier implements Function0 {
    // Selects which fragment callback this instance forwards to.
    public final int variant;
    public final NewsFeedViewPagerHostFragment fragment;

    public NewsFeedViewPagerHostSupplier(NewsFeedViewPagerHostFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return NewsFeedViewPagerHostFragment.provideViewModelFactory(fragment);
            default:
                return NewsFeedViewPagerHostFragment.provideViewModelStoreOwner(fragment);
        }
    }
}
