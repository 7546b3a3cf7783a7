/*
 * Adapts six static NewsDetailFragment callbacks to one Kotlin one-argument function class, so
 * each call site needs only a type code and the fragment. invoke casts its argument to the type
 * the chosen handler expects and returns that handler's result.
 */
package com.valbeto.features.newsfeed.detail.ui;

import android.net.Uri;

import app.base.Event;
import app.feedback3.FeedbackUpdateInfo;
import com.valbeto.libraries.markupprocessor.markup.models.HyperlinkMarkup;

public final class NewsDetailFunction1 implements kotlin.jvm.functions.Function1 {
    public final int type;

    public final NewsDetailFragment fragment;

    public NewsDetailFunction1(int i, NewsDetailFragment newsDetailFragment) {
        this.type = i;
        this.fragment = newsDetailFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Codes 0 to 4 pick the bookmark, hyperlink, feedback, URI and shared-state handlers. Any
        // other code goes to the paywall handler. The caller must pass an argument of the matching
        // type, or the cast throws ClassCastException.
        switch (this.type) {
            case 0:
                return NewsDetailFragment.onBookmarkEvent(this.fragment, (Event) obj);
            case 1:
                return NewsDetailFragment.onHyperlinkClicked(this.fragment, (HyperlinkMarkup) obj);
            case 2:
                return NewsDetailFragment.onFeedbackUpdate(this.fragment, (FeedbackUpdateInfo) obj);
            case 3:
                return NewsDetailFragment.onUriClicked(this.fragment, (Uri) obj);
            case 4:
                return NewsDetailFragment.onSharedUiState(this.fragment, (NewsDetailViewModel.NewsFeedSharedUiState) obj);
            default:
                return NewsDetailFragment.onPaywallEvent(this.fragment, (Event) obj);
        }
    }
}
