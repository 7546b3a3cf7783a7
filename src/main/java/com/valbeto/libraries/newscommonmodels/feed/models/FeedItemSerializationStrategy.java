package com.valbeto.libraries.newscommonmodels.feed.models;

import ui.markup.JsonPolymorphicSerializer;

public final class FeedItemSerializationStrategy extends JsonPolymorphicSerializer {
    public static final FeedItemSerializationStrategy INSTANCE = new FeedItemSerializationStrategy();

    /**
     * Private, so INSTANCE is the only strategy; items are told apart by their "type" field and
     * built through FeedComponentSerializerFactory.
     */
    private FeedItemSerializationStrategy() {
        super("FeedItem", new FeedComponentSerializerFactory(), "type");
    }
}
