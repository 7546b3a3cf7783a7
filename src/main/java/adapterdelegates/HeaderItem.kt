/*
 * Makes the story a video feed was opened with into a row of the feed's header group, a row that
 * always reports itself visible.
 */
package adapterdelegates

import app.adapter.RecyclerViewFooter
import videofeed.items.VideoFeedItem

/** A row of the video feed placed before its pages: the story the feed was opened with. */
abstract class HeaderItem(item: VideoFeedItem) : RecyclerViewFooter<VideoFeedItem>(item) {
    override fun isVisible(): Boolean = true
}
