/*
 * Zero-argument provider that returns a view model factory, a shared view model factory or a view
 * model store owner for the fragment, chosen by variant, so the lookup is deferred until invoke is
 * called.
 */
package com.valbeto.features.newsfeed.feed.ui;

import kotlin.jvm.functions.Function0;

public final class BaseNewsFeedFragmentSupplier implements Function0 {
    // Selects which fragment callback this instance forwards to.
    public final int variant;
    public final BaseNewsFeedFragment fragment;

    public BaseNewsFeedFragmentSupplier(BaseNewsFeedFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return BaseNewsFeedFragment.provideViewModelFactory(fragment);
            case 1:
                return BaseNewsFeedFragment.provideSharedViewModelFactory(fragment);
            default:
                return BaseNewsFeedFragment.provideViewModelStoreOwner(fragment);
        }
    }
}
