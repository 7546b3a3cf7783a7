/*
 * Sends the video id to the home feed request as the first or second id argument, chosen by detail
 * type, and joins any marked ids into one string.
 */
package app.videofeed.boundary

import model.DetailType

class VideoDetailRemoteDataSource(
  val service: VideoFeedApi
)
{
    suspend fun fetchVideoDetail(videoId: Long, detailType: DetailType, marked: List<Long>?) =
      when(detailType) {
        DetailType.PLACE_VIDEO_LIST -> {
          // For example, marked ids 3 and 7 become "3, 7", and a null list passes null.
          service.fetchHomeFeed(videoId, null, marked?.joinToString(separator = ", ", prefix = "", postfix = ""))
        }

        DetailType.TAG_VIDEO_LIST -> {
          service.fetchHomeFeed(null, videoId, marked?.joinToString(separator = ", ", prefix = "", postfix = ""))
        }
      }
}
