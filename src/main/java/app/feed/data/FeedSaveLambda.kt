package app.feed.data

import com.valbeto.features.videofeed.common.data.remote.VideoFeedDTO
import kotlinx.coroutines.withContext

/**
 * Maps a fetched feed to entities and inserts them into the persistent data source,
 * running on the repository's dispatcher. Returns null when there is no feed.
 */
internal class FeedSaveLambda(private val repository: VideoFeedSync) : suspend (VideoFeedDTO?) -> Any? {

    override suspend operator fun invoke(dto: VideoFeedDTO?): Any? = withContext(repository.dispatcher) {
        val tree = LoggerHolder.tree
        if (LoggerHolder.trees.size > 0) {
            tree.log(2, null, "Inserts the response into the database while also assigning position indices to items.")
        }
        // The log line runs even when there is no feed; a null feed skips mapping and insertion
        // and yields null.
        dto ?: return@withContext null
        val persistentDataSource = repository.persistentDataSource
        val entities = repository.mapToEntities(dto)
        // All mapped entities go in one transaction, so a failure leaves none of this batch
        // inserted.
        persistentDataSource.insertItemsInTransaction(entities)
    }
}
