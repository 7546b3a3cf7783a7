/*
 * Room DAO for trending topics, written against the connection API. Reads come as a Flow that
 * re-queries whenever trending_topic_entity changes, and writes run as suspending calls on a
 * writable connection. The replace-all path runs the interface's default insertItems inside one
 * transaction.
 */
package trending

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import app.database.queries2.MultiEntityInsertAdapter
import com.valbeto.libraries.appcoredatabase.trendingtopics.TrendingTopicEntity
import kotlinx.coroutines.flow.Flow

/**
 * The TransientDatabase implementation of the trending topics DAO [PersistentWidgetDataSource]
 * (trending_topic_entity); inserts go through the trending_topic_entity insert adapter (kind 9).
 */
class PersistentWidgetDao(private val __db: RoomDatabase) : PersistentWidgetDataSource {
    private val insertAdapter = MultiEntityInsertAdapter(9)

    /**
     * createFlow watches the named table, so every commit that touches trending_topic_entity emits
     * a freshly read list; the false argument means the query itself runs outside a transaction.
     */
    override fun getAllItems(): Flow<List<TrendingTopicEntity>> =
        createFlow(__db, false, arrayOf("trending_topic_entity")) { connection ->
            connection.prepare("SELECT * FROM trending_topic_entity ORDER BY rowIndex").use { stmt ->
                val id = getColumnIndexOrThrow(stmt, "id")
                // Column positions are resolved once before stepping; a column missing from the
                // result throws here instead of yielding misread data.
                val nameEn = getColumnIndexOrThrow(stmt, "nameEn")
                val displayName = getColumnIndexOrThrow(stmt, "displayName")
                val listingUrl = getColumnIndexOrThrow(stmt, "listingUrl")
                val shareUrl = getColumnIndexOrThrow(stmt, "shareUrl")
                val rowIndex = getColumnIndexOrThrow(stmt, "rowIndex")
                val result = mutableListOf<TrendingTopicEntity>()
                while (stmt.step()) {
                    val item = TrendingTopicEntity(
                        stmt.getLong(id),
                        if (stmt.isNull(nameEn)) null else stmt.getText(nameEn),
                        if (stmt.isNull(displayName)) null else stmt.getText(displayName),
                        if (stmt.isNull(listingUrl)) null else stmt.getText(listingUrl),
                        if (stmt.isNull(shareUrl)) null else stmt.getText(shareUrl),
                    )
                    // rowIndex is not a constructor argument, so the saved position is copied onto
                    // the entity after it is built.
                    item.reservedLong = stmt.getLong(rowIndex)
                    result.add(item)
                }
                result
            }
        }

    /**
     * The arguments are isReadOnly false and inTransaction true, so the delete gets a writer
     * connection inside a transaction.
     */
    override suspend fun deleteAll() {
        performSuspending(__db, false, true) { connection ->
            connection.prepare("DELETE FROM trending_topic_entity").use { it.step() }
        }
    }

    override suspend fun insert(items: List<TrendingTopicEntity>) {
        performSuspending(__db, false, true) { insertAdapter.insert(it, items) }
    }

    /**
     * super.insertItems runs the interface default, which calls this class's deleteAll and insert
     * overrides; wrapping it here makes both steps commit or roll back as one.
     */
    override suspend fun insertItems(items: List<TrendingTopicEntity>) =
        performInTransactionSuspending(__db) { super.insertItems(items) }

    override suspend fun isTrendingTopicExist(topicId: String): Boolean =
        performSuspending(__db, true, false) { connection ->
            connection.prepare("SELECT EXISTS(SELECT 1 FROM trending_topic_entity WHERE id = ?)").use { stmt ->
                stmt.bindText(1, topicId)
                // EXISTS always yields one row holding 0 or 1; a step that yields no row also
                // counts as absent.
                stmt.step() && stmt.getLong(0) != 0L
            }
        }
}
