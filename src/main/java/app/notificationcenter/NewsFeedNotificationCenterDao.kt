/*
 * Gives Room one suspend write for read-story records, implemented by Room's generated code.
 */
package app.notificationcenter

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import com.valbeto.libraries.appcoredatabase.notificationcenter.NotificationReadStoryEntity

/**
 * Room DAO of the notification_read_story table (TransientDatabase): one read record per notification.
 */
@Dao
interface NewsFeedNotificationCenterDao {

    /**
     * A conflicting key replaces the old row, so marking a story read twice keeps one record.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdate(entity: NotificationReadStoryEntity)
}
