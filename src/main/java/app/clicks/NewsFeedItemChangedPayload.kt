/*
 * Carries the item's previous model so a view holder can compare it with the new one and redraw
 * only what changed.
 */
package app.clicks

import app.screen3.AdapterPayload
import app.screen3.EventType
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel

data class NewsFeedItemChangedPayload(
    val oldData : NewsFeedParsedDataModel
) : AdapterPayload {
    override val key: EventType = EventType.NEWS_FEED_ITEM_CHANGED

    override fun toString(): String = "Payload(oldData=$oldData)"
}
