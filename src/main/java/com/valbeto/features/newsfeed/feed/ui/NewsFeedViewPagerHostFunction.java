/*
 * One-argument callback that passes either a category deep link Result or a deep link Uri to the
 * matching static NewsFeedViewPagerHostFragment handler and returns its result.
 */
package com.valbeto.features.newsfeed.feed.ui;

import android.net.Uri;

import common.Result;
import kotlin.jvm.functions.Function1;

public final class NewsFeedViewPagerHostFunction implements Function1 {
    // Selects which fragment callback this instance forwards to.
    public final int variant;
    public final NewsFeedViewPagerHostFragment fragment;

    public NewsFeedViewPagerHostFunction(NewsFeedViewPagerHostFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (variant) {
            case 0:
                return NewsFeedViewPagerHostFragment.onCategoryDeepLinkResult(fragment, (Result) obj);
            default:
                return NewsFeedViewPagerHostFragment.onDeepLinkUri(fragment, (Uri) obj);
        }
    }
}
