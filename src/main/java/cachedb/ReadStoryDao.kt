/*
 * Implements the read-notification DAO's single write by running an insert adapter inside a write
 * transaction on the database it is given.
 */
package cachedb

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.callbacks.MultiEntityInsertAdapter
import app.notificationcenter.NewsFeedNotificationCenterDao
import com.valbeto.libraries.appcoredatabase.notificationcenter.NotificationReadStoryEntity

/**
 * The TransientDatabase implementation of the read-notification DAO [NewsFeedNotificationCenterDao]
 * (notification_read_story); inserts go through the notification_read_story insert adapter (kind 28).
 */
class ReadStoryDao(private val __db: RoomDatabase) : NewsFeedNotificationCenterDao {
    private val insertAdapter = MultiEntityInsertAdapter(28)

    override suspend fun insertOrUpdate(entity: NotificationReadStoryEntity) {
        // Not read-only and inside a transaction, so an insert that throws is rolled back and the
        // exception reaches the caller.
        performSuspending(__db, false, true) { insertAdapter.insert(it, entity) }
    }
}
