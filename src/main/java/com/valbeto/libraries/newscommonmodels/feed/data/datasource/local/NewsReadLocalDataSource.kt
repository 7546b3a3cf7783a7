/*
 * Records read feed stories and their last-modified timestamps through the injected DAO, with a
 * cap on how many rows are kept. Each mark first trims the oldest row if needed, then inserts a
 * new row stamped with the current time. Reads return every row as a map from story id to
 * timestamp.
 */
package com.valbeto.libraries.newscommonmodels.feed.data.datasource.local

import com.valbeto.libraries.appcoredatabase.newsfeed.NewsFeedReadStoryEntity
import app.database2.DaoFactory

class NewsReadLocalDataSource(private val newsFeedReadStoryDao: DaoFactory) {

    private fun deleteOldestRecordIfRequired() {
        val storyCount = newsFeedReadStoryDao.count()
        // The check runs before each insert, so the table settles at 101 rows: with 101 stored,
        // one row is deleted and the new row brings the count back to 101.
        if (storyCount > MAX_STORY_COUNT) {
            newsFeedReadStoryDao.deleteFirstInserted()
        }
    }

    suspend fun markNewsStoryRead(storyId: Long, hadRead: Boolean, lastModifiedTimestamp: Long?) {
        deleteOldestRecordIfRequired()
        newsFeedReadStoryDao.insert(
            NewsFeedReadStoryEntity(
                storyId = storyId,
                hadRead = hadRead,
                lastModifiedTimestamp = lastModifiedTimestamp,
                createAt = System.currentTimeMillis()
            )
        )
    }

    suspend fun getNewsReadStoryMap(): Map<Long, Long?> {
        return newsFeedReadStoryDao.getAllNewsFeedReadStoryEntity()
            .associate { it.storyId to it.lastModifiedTimestamp }

    }

    suspend fun clearNewsReadData() {
        newsFeedReadStoryDao.deleteAll()
    }

    suspend fun deleteRecords(storyIds: List<Long>) {
        newsFeedReadStoryDao.deleteListOfStories(storyIds)
    }

    companion object {
        private const val MAX_STORY_COUNT = 100
    }
}
