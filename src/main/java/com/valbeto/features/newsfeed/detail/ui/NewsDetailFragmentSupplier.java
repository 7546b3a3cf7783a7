/*
 * Exposes five no-argument lookups on a NewsDetailFragment through one Kotlin Function0. Each
 * caller holds a supplier bound to a fixed variant and gets the value only when it calls invoke.
 * Variants 0 to 3 return the view model factory, the activity view model factory, the shared view
 * model factory and the navigation arguments, in that order.
 */
package com.valbeto.features.newsfeed.detail.ui;

import kotlin.jvm.functions.Function0;

public final class NewsDetailFragmentSupplier implements Function0 {
    // selects which fragment callback is invoked
    public final int variant;
    public final NewsDetailFragment fragment;

    public NewsDetailFragmentSupplier(int variant, NewsDetailFragment fragment) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        NewsDetailFragment newsDetailFragment = this.fragment;
        switch (i) {
            case 0:
                return NewsDetailFragment.provideViewModelFactory(newsDetailFragment);
            case 1:
                return NewsDetailFragment.provideActivityViewModelFactory(newsDetailFragment);
            case 2:
                return NewsDetailFragment.provideSharedViewModelFactory(newsDetailFragment);
            case 3:
                return NewsDetailFragment.provideNavigationArguments(newsDetailFragment);
            // Any variant outside 0 to 3 returns the adapter, so a mistyped variant yields an
            // adapter instead of failing.
            default:
                return NewsDetailFragment.provideAdapter(newsDetailFragment);
        }
    }
}
