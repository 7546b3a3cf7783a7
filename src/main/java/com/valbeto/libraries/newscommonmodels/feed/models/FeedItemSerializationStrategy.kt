package com.valbeto.libraries.newscommonmodels.feed.models

import ui.markup.JsonPolymorphicSerializer

/**
 * The only strategy of FeedItem: items are told apart by their "type" field and built through
 * FeedComponentSerializerFactory.
 */
object FeedItemSerializationStrategy : JsonPolymorphicSerializer("FeedItem", FeedComponentSerializerFactory(), "type")
