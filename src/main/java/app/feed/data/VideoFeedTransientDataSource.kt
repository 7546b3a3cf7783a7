/*
 * In-memory slot for one prefetched feed page; null when none is waiting.
 */
package app.feed.data

import com.valbeto.features.videofeed.common.data.remote.VideoFeedDTO

/** Holds a prefetched first page of the video feed until the user asks for it (the update button). */
class VideoFeedTransientDataSource {
    var previousPageData: VideoFeedDTO? = null
}
