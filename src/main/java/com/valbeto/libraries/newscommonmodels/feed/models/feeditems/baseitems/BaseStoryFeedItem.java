package com.valbeto.libraries.newscommonmodels.feed.models.feeditems.baseitems;

import app.database2.SocialCategoryFeed;

import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.FeedItem;
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.StoryMetaData;
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Subclasses supply the story data and ids; the sub-type hook below keeps the interface's default
 * behavior.
 */
public abstract class BaseStoryFeedItem implements FeedItem {
    public abstract NewsFeedParsedDataModel getData();

    @Override
    public abstract long getId();

    public abstract StoryMetaData getMetadata();

    public abstract Long getStoryId();

    public abstract String getTemplateId();

    @Override
    public abstract String getType();

    @Override
    public Object configureSubTypeData(SocialCategoryFeed socialCategoryFeed, Continuation<? super Unit> continuation) {
        return FeedItem.DefaultImpls.configureSubTypeData(this, socialCategoryFeed, continuation);
    }
}
