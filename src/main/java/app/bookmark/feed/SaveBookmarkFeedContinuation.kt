/*
 * Maps a feed response to entities, saves them, records their count and returns what the save
 * produced, all on the repository's IO dispatcher. A null response returns null without any
 * database write.
 */
package app.bookmark.feed

import logging.LoggerHolder
import com.valbeto.features.bookmark.data.model.BookmarkFeedDTO
import com.valbeto.libraries.appcoredatabase.samplefeature.utils.StringKeyValuePair
import kotlinx.coroutines.withContext

class SaveBookmarkFeedContinuation(
    private val repository: BookmarkFeedRepository
) {
    suspend operator fun invoke(
        response: BookmarkFeedDTO?
    ) = withContext(repository.ioCoroutineDispatcher) {
        val logger = LoggerHolder.forest
        // priority 2 is the verbose level
        if (LoggerHolder.trees.isNotEmpty()) {
            logger.log(
                2,
                null,
                "Inserts the response into the database while also assigning position indices to items."
            )
        }

        return@withContext response?.let { bookmarkFeedDTO ->
            val bookmarkList = bookmarkFeedDTO.let { response ->
                repository.modelMapperUtils.toBookmarkEntities(response)
            }
            val savedItems = repository.feedPersistentDataSource.bookmarkFeedScreenInfoDao.saveBookmarkFeedListInDatabase(
                bookmarkList
            )
            // This is the key saveBookmarkCountAndCursor also writes, so whichever runs last sets
            // the stored count.
            repository.feedPersistentDataSource.transientStringKeyValueDao.upsert(
                StringKeyValuePair("bookmark_count", bookmarkList.size.toString())
            )
            savedItems
        }
    }
}
