/*
 * One-argument callback that dispatches to one of nine static BaseNewsFeedFragment handlers by
 * variant, covering hyperlink clicks, notification banner prompts, received banners, paged list
 * submission, network state, feed results, UI state rendering and snackbar events. The handler's
 * return value is passed back to the caller.
 */
package com.valbeto.features.newsfeed.feed.ui;

import androidx.paging.PagedList;

import com.valbeto.features.newsfeed.banner.domain.Banner;
import com.valbeto.features.newsfeed.banner.domain.NotificationBannerPrompt;
import com.valbeto.libraries.markupprocessor.markup.models.HyperlinkMarkup;

import app.base.Event;
import common.NetworkState;
import common.Result;
import kotlin.jvm.functions.Function1;

public final class BaseNewsFeedFragmentMappingFunction implements Function1 {
    // Selects which fragment callback this instance forwards to.
    public final int variant;
    public final BaseNewsFeedFragment fragment;

    public BaseNewsFeedFragmentMappingFunction(BaseNewsFeedFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (variant) {
            case 0:
                return BaseNewsFeedFragment.onHyperlinkClicked(fragment, (HyperlinkMarkup) obj);
            case 1:
                return BaseNewsFeedFragment.onNotificationBannerPrompt(fragment, (NotificationBannerPrompt) obj);
            case 2:
                return BaseNewsFeedFragment.submitPagedList(fragment, (PagedList) obj);
            case 3:
                return BaseNewsFeedFragment.onNetworkStateChanged(fragment, (NetworkState) obj);
            case 4:
                return BaseNewsFeedFragment.onFeedResult(fragment, (Result) obj);
            case 5:
                return BaseNewsFeedFragment.renderUiState(fragment, (NewsFeedViewModel.NewsFeedUiState) obj);
            case 6:
                return BaseNewsFeedFragment.onBannerHyperlinkClicked(fragment, (HyperlinkMarkup) obj);
            case 7:
                return BaseNewsFeedFragment.onSnackbarEvent(fragment, (Event) obj);
            default:
                return BaseNewsFeedFragment.onBannerReceived(fragment, (Banner) obj);
        }
    }
}
