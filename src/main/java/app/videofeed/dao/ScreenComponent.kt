package app.videofeed.dao

import androidx.room.Dao
import androidx.room.Transaction
import com.valbeto.libraries.appcoredatabase.videofeed.VideoFeedItemEntity

@Dao
abstract class ScreenComponent {

    /**
     * As a transaction, the insert and the follow-up update commit together or not at all.
     */
    @Transaction
    open suspend fun insertNewItems(items: List<VideoFeedItemEntity?>): List<Long> {
        val rowItems = insertAll(items)
        // items whose insert returned row id -1 are handed to updateAlreadyAdded
        val errorResults = items.filterIndexed { index, _ -> rowItems[index] == -1L }
        updateAlreadyAdded(errorResults)
        // Ids of -1 are returned as they are, so the result keeps one entry per input item.
        return rowItems
    }


}
