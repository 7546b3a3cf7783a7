/*
 * Room generates the implementation. The list query returns a Flow, so collectors get a new list
 * whenever either joined table changes. Refreshes go through
 * deleteAllAndInsertNotificationNewsInfo, whose transaction keeps observers from seeing the empty
 * table between the delete and the insert.
 */
package newsfeed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.valbeto.libraries.appcoredatabase.notificationcenter.NewsFeedNotificationEntity
import com.valbeto.libraries.appcoredatabase.notificationcenter.NotificationReadStoryEntity
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO of the notification centre's news list (notification_center_news, TransientDatabase):
 * the list is replaced by each refresh; a read marks the items whose notification was opened
 * (notification_read_story).
 */
@Dao
interface ArticleStore {
    /**
     * The left join keeps news rows that have no read record, with selected null for them.
     */
    @Query(
        "SELECT N.ntid, N.description, N.imageUrl, N.landingLink, N.sentTime, N.notifType, R.selected, N.autoId " +
            "FROM notification_center_news AS N LEFT JOIN notification_read_story AS R " +
            "ON N.ntid = R.notificationId ORDER BY N.autoId"
    )
    fun getNotificationNewsInfo(): Flow<List<NewsFeedNotificationEntity>>

    @Query("DELETE FROM notification_center_news")
    suspend fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: List<NewsFeedNotificationEntity>)

    /** Replaces the stored news list in one transaction. */
    @Transaction
    suspend fun deleteAllAndInsertNotificationNewsInfo(items: List<NewsFeedNotificationEntity>) {
        // Deleting first means that items missing from the new list do not survive the refresh.
        deleteAll()
        insertAll(items)
    }

    /** Records one notification as read (notification_read_story), as the notification centre's row click does. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveReadStory(entity: NotificationReadStoryEntity)
}
