/*
 * Wraps a NewsFeedRepository and a FeedSource as a Kotlin one-argument function; invoke forwards
 * the stored source and its argument to one of two static NewsFeedRepository methods and returns
 * that result.
 */
package com.valbeto.features.newsfeed.feed.repository;

import com.valbeto.libraries.newscommonmodels.feed.ui.model.FeedSource;

import events.FeedSourceEvent;

import kotlin.jvm.functions.Function1;

public final class NewsFeedRepositoryInvoker implements Function1 {
    // Selects which repository callback this function forwards to
    public final int kind;
    public final NewsFeedRepository repository;
    public final FeedSource source;

    public NewsFeedRepositoryInvoker(NewsFeedRepository localNewsFeedRepository, FeedSource feedSource, int kind) {
        this.kind = kind;
        this.repository = localNewsFeedRepository;
        this.source = feedSource;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            // Kind 0 expects a Boolean argument; any other object fails the cast with
            // ClassCastException.
            case 0:
                {
                    FeedSource feedSource = this.source;
                    Boolean flag = (Boolean) obj;
                    return NewsFeedRepository.onFeedSourceFlag(this.repository, feedSource, flag);
                }
            // Every kind except 0 lands here and treats the argument as a FeedSourceEvent.
            default:
                {
                    FeedSource feedSource = this.source;
                    FeedSourceEvent event = (FeedSourceEvent) obj;
                    return NewsFeedRepository.onFeedSourceEvent(this.repository, feedSource, event);
                }
        }
    }
}
