package app.database2

import com.valbeto.libraries.appcoredatabase.newsfeed.NewsFeedWithScreenInfo

/**
 * Returns the ids from the conflict-ignoring insert, in the same order as feedList.
 */
suspend fun NewsFeedReadStatusMerger.merge(feedList: List<NewsFeedWithScreenInfo>, forceReplace: Boolean): List<Long> {
  val ids = upsertFeedsOrIgnoreOnConflict(feedList)
  // With forceReplace the updates below are skipped and existing rows are left untouched.
  if (forceReplace) {
    return ids
  }
  /*
   * Feeds are inserted with conflicts ignored, so the ids of rows that already exist come back as -1.
   * Using the result of this call as mask, the existing feeds are picked out to be updated.
   */
  val existingFeeds = feedList.filterIndexed { index, _ -> ids[index] == -1L }
  // Existing rows get their content and read-status fields updated in place; their ids stay -1 in
  // the result.
  existingFeeds.forEach { feed ->
    updateFeedDataFromTypeAndReadStatus(
      type = feed.type,
      templateID = feed.templateID,
      data = feed.data,
      shuffle = feed.shuffle,
      minAppVersion = feed.minAppVersion,
      modifiedTimestamp = feed.modifiedTimestamp,
      id = feed.id,
      feedSourceId = feed.feedSourceId,
      feedSourceType = feed.feedSourceType,
    )
  }
  return ids
}
