/*
 * One-argument callback for the trending topics host fragment that routes either a Result or a
 * UiAction to a static handler together with the captured topic info.
 */
package com.valbeto.features.newsfeed.feed.ui;

import com.valbeto.libraries.newscommonmodels.feed.ui.model.TrendingTopicInfoParcel;

import action.UiAction;
import common.Result;
import kotlin.jvm.functions.Function1;

public final class NewsFeedTrendingTopicsFunction implements Function1 {
    // Set by the constructor used: 0 handles a Result, 1 handles a UiAction.
    public final int variant;
    public final NewsFeedTrendingTopicsHostFragment fragment;
    public final TrendingTopicInfoParcel topicInfo;

    /**
     * Fragment-first parameter order selects the Result handler; the two constructors differ only
     * in argument order, so swapping the arguments at a call site switches which handler runs.
     */
    public NewsFeedTrendingTopicsFunction(NewsFeedTrendingTopicsHostFragment fragment, TrendingTopicInfoParcel topicInfo) {
        this.variant = 0;
        this.fragment = fragment;
        this.topicInfo = topicInfo;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (variant) {
            case 0:
                return NewsFeedTrendingTopicsHostFragment.onTrendingTopicResult(fragment, topicInfo, (Result) obj);
            default:
                return NewsFeedTrendingTopicsHostFragment.onTrendingTopicAction(topicInfo, fragment, (UiAction) obj);
        }
    }

    /**
     * Topic-first parameter order selects the UiAction handler.
     */
    public NewsFeedTrendingTopicsFunction(TrendingTopicInfoParcel topicInfo, NewsFeedTrendingTopicsHostFragment fragment) {
        this.variant = 1;
        this.topicInfo = topicInfo;
        this.fragment = fragment;
    }
}
