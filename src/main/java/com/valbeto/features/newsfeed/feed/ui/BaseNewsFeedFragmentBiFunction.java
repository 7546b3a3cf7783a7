/*
 * Two-argument callback that hands its arguments to one of two static BaseNewsFeedFragment
 * handlers, along with the fragment captured at construction.
 */
package com.valbeto.features.newsfeed.feed.ui;

import com.valbeto.libraries.newscommonmodels.feed.ui.model.SectionHeaderData;

import kotlin.jvm.functions.Function2;

public final class BaseNewsFeedFragmentBiFunction implements Function2 {
    // Selects which fragment callback this instance forwards to.
    public final int variant;
    public final BaseNewsFeedFragment fragment;

    public BaseNewsFeedFragmentBiFunction(BaseNewsFeedFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                return BaseNewsFeedFragment.onSectionHeaderClicked(fragment, (Integer) obj, (SectionHeaderData) obj2);
            default:
                return BaseNewsFeedFragment.openDeepLink(fragment, (String) obj, (String) obj2);
        }
    }
}
