/*
 * Reads and writes the notification-centre news in Room through raw SQL on the database's
 * connection. getNotificationNewsInfo is a Flow that joins each news row to its read marker and
 * runs again whenever either table changes, so saveReadStory and the delete and insert methods all
 * cause a fresh emission. Each write runs as one suspending write call.
 */
package newsfeed

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import app.callbacks.MultiEntityInsertAdapter
import com.valbeto.libraries.appcoredatabase.notificationcenter.NewsFeedNotificationEntity
import com.valbeto.libraries.appcoredatabase.notificationcenter.NotificationReadStoryEntity
import kotlinx.coroutines.flow.Flow

/**
 * The TransientDatabase implementation of [ArticleStore]; inserts go through the
 * notification_center_news insert adapter (kind 27).
 */
class ArticleStoreImpl(private val __db: RoomDatabase) : ArticleStore {
    /**
     * insertAdapter writes the news items and readStoryInsertAdapter the read markers; both are
     * made once and reused for every insert.
     */
    private val insertAdapter = MultiEntityInsertAdapter(27)
    private val readStoryInsertAdapter = MultiEntityInsertAdapter(28)

    override fun getNotificationNewsInfo(): Flow<List<NewsFeedNotificationEntity>> =
        createFlow(__db, false, arrayOf("notification_center_news", "notification_read_story")) { connection ->
            connection.prepare(
                "SELECT N.ntid, N.description, N.imageUrl, N.landingLink, N.sentTime, N.notifType, R.selected, N.autoId " +
                    "FROM notification_center_news AS N LEFT JOIN notification_read_story AS R " +
                    "ON N.ntid = R.notificationId ORDER BY N.autoId"
            ).use { stmt ->
                val result = mutableListOf<NewsFeedNotificationEntity>()
                // The LEFT JOIN keeps every news row, once per matching read row. Columns are read
                // by position, so their order must match the SELECT list.
                while (stmt.step()) {
                    // R.selected is NULL when no read row matches: read as 0, not selected.
                    val item = NewsFeedNotificationEntity(
                        stmt.getText(0),
                        stmt.getText(1),
                        if (stmt.isNull(2)) null else stmt.getText(2),
                        stmt.getText(3),
                        stmt.getLong(4),
                        stmt.getText(5),
                        stmt.getLong(6) != 0L,
                    )
                    item.autoId = stmt.getLong(7)
                    result.add(item)
                }
                result
            }
        }

    /**
     * Only news rows are deleted and read markers stay, so a news item inserted again with the
     * same ntid comes back already selected.
     */
    override suspend fun deleteAll() {
        performSuspending(__db, false, true) { connection ->
            connection.prepare("DELETE FROM notification_center_news").use { it.step() }
        }
    }

    override suspend fun insertAll(items: List<NewsFeedNotificationEntity>) {
        performSuspending(__db, false, true) { insertAdapter.insert(it, items) }
    }

    /**
     * The interface's default body runs inside one transaction, so its delete and insert commit or
     * roll back together.
     */
    override suspend fun deleteAllAndInsertNotificationNewsInfo(items: List<NewsFeedNotificationEntity>) =
        performInTransactionSuspending(__db) { super.deleteAllAndInsertNotificationNewsInfo(items) }

    override suspend fun saveReadStory(entity: NotificationReadStoryEntity) {
        performSuspending(__db, false, true) { readStoryInsertAdapter.insert(it, entity) }
    }
}
