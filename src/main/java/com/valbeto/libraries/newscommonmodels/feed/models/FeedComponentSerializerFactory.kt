/*
 * Maps feed item type keys to kotlinx serialization strategies for the FeedItem family, for both
 * decoding and encoding. Decoding chooses by a discriminator string passed in, while encoding
 * reads the type field of the item itself. The two when tables must therefore list the same
 * fourteen keys with the same classes, or an item will not round trip. A key missing from a table
 * throws NoWhenBranchMatchedException instead of falling back to a default.
 */
package com.valbeto.libraries.newscommonmodels.feed.models

import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.AdsFeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.DividerFeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.ElectionFacesFeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.FeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.VelsaVexFeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.IconsWidgetFeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.MarketWatchFeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.ScoreFeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.SectionHeaderFeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.SeriesFeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.StoryFeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.VideoListFeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.WebStoryFeedItem
import com.valbeto.libraries.newscommonmodels.feedwidget.imagestorygallery.models.ImageStoryGalleryFeedItem
import com.valbeto.libraries.newscommonmodels.feedwidget.videoimagegallery.models.GalleryFeedItem
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import ui.markup.AdapterMessageCallback

class FeedComponentSerializerFactory : AdapterMessageCallback<FeedItem> {
    /**
     * Matching is exact and case-sensitive. For example, "generic_card" yields the
     * VelsaVexFeedItem serializer, while "Story" or an unlisted key throws.
     */
    override fun getDeserializer(classDiscriminator: String): DeserializationStrategy<FeedItem> {
        val serializer = when (classDiscriminator) {
            "story" -> StoryFeedItem.serializer()
            "webStory" -> WebStoryFeedItem.serializer()
            "videoList" -> VideoListFeedItem.serializer()
            "sectionHeader" -> SectionHeaderFeedItem.serializer()
            "generic_card" -> VelsaVexFeedItem.serializer()
            "videoGallery" -> GalleryFeedItem.serializer()
            "imageStoryGallery" -> ImageStoryGalleryFeedItem.serializer()
            "divider" -> DividerFeedItem.serializer()
            "series" -> SeriesFeedItem.serializer()
            "ad" -> AdsFeedItem.serializer()
            "iconsWidget" -> IconsWidgetFeedItem.serializer()
            "score" -> ScoreFeedItem.serializer()
            "electionFaces" -> ElectionFacesFeedItem.serializer()
            "marketWatch" -> MarketWatchFeedItem.serializer()
            else -> throw NoWhenBranchMatchedException()
        }
        // Each branch yields a serializer for one concrete class. The cast widens it to the
        // FeedItem strategy the interface expects, and because of generic erasure it is not
        // checked at runtime.
        return serializer as DeserializationStrategy<FeedItem>
    }

    override fun getSerializer(obj: Any): SerializationStrategy<FeedItem> {
        // The argument must be a FeedItem, or this cast throws ClassCastException. Its type string
        // then picks the serializer; for example, an item with type "ad" is written with
        // AdsFeedItem's serializer.
        val serializer = when ((obj as FeedItem).type) {
            "story" -> StoryFeedItem.serializer()
            "webStory" -> WebStoryFeedItem.serializer()
            "videoList" -> VideoListFeedItem.serializer()
            "sectionHeader" -> SectionHeaderFeedItem.serializer()
            "generic_card" -> VelsaVexFeedItem.serializer()
            "videoGallery" -> GalleryFeedItem.serializer()
            "imageStoryGallery" -> ImageStoryGalleryFeedItem.serializer()
            "divider" -> DividerFeedItem.serializer()
            "series" -> SeriesFeedItem.serializer()
            "ad" -> AdsFeedItem.serializer()
            "iconsWidget" -> IconsWidgetFeedItem.serializer()
            "score" -> ScoreFeedItem.serializer()
            "electionFaces" -> ElectionFacesFeedItem.serializer()
            "marketWatch" -> MarketWatchFeedItem.serializer()
            else -> throw NoWhenBranchMatchedException()
        }
        // This is the same unchecked widening as in getDeserializer.
        return serializer as SerializationStrategy<FeedItem>
    }
}
