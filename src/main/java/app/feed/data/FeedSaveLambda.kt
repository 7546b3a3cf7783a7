package app.feed.data

import com.valbeto.features.videofeed.common.data.remote.VideoFeedDTO
import kotlinx.coroutines.withContext
import logging.LoggerHolder

/**
 * Maps a fetched feed to entities and inserts them into the persistent data source,
 * running on the repository's dispatcher. Returns null when there is no feed.
 */
class FeedSaveLambda(private val repository: VideoFeedSync) : suspend (VideoFeedDTO?) -> List<Long>? {

    override suspend operator fun invoke(dto: VideoFeedDTO?): List<Long>? = withContext(repository.ioDispatcher) {
        val tree = LoggerHolder.tree
        if (LoggerHolder.trees.size > 0) {
            tree.log(2, null, "Inserts the response into the database while also assigning position indices to items.")
        }
        // The log line runs even when there is no feed; a null feed skips mapping and insertion
        // and yields null.
        dto ?: return@withContext null
        val persistentDataSource = repository.persistentDataSource
        val entities = with(repository) { dto.mapToEntities() }
        // All mapped entities go in one transaction, so a failure leaves none of this batch
        // inserted.
        persistentDataSource.insertItemsInTransaction(entities)
    }
}
