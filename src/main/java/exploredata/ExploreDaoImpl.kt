/*
 * Runs the explore_data statements by hand over the database's connection: reads map each row to
 * an entity, writes go through the insert adapter, and the replace runs the interface's default
 * body inside one transaction.
 */
package exploredata

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import app.callbacks.MultiEntityInsertAdapter
import com.valbeto.libraries.appcoredatabase.explore.ExploreDataEntity
import kotlinx.coroutines.flow.Flow

/**
 * The TransientDatabase implementation of [ExploreDao] (explore_data); inserts go through the
 * explore_data insert adapter (kind 15), which stores imageUrl in the meta column and rank in autoId.
 */
class ExploreDaoImpl(private val __db: RoomDatabase) : ExploreDao {
    private val insertAdapter = MultiEntityInsertAdapter(15)

    /**
     * createFlow watches explore_data, so the query runs again and emits a new list each time the
     * table changes; the false means the read is not wrapped in a transaction.
     */
    override fun getExploreData(): Flow<List<ExploreDataEntity>> =
        createFlow(__db, false, arrayOf("explore_data")) { connection ->
            connection.prepare("SELECT * FROM explore_data").use { stmt ->
                val id = getColumnIndexOrThrow(stmt, "id")
                val nameEn = getColumnIndexOrThrow(stmt, "nameEn")
                val displayName = getColumnIndexOrThrow(stmt, "displayName")
                val meta = getColumnIndexOrThrow(stmt, "meta")
                val autoId = getColumnIndexOrThrow(stmt, "autoId")
                val result = mutableListOf<ExploreDataEntity>()
                while (stmt.step()) {
                    val item = ExploreDataEntity(
                        stmt.getLong(id),
                        stmt.getText(nameEn),
                        stmt.getText(displayName),
                        if (stmt.isNull(meta)) null else stmt.getText(meta),
                    )
                    // rank is not a constructor parameter, so it is set afterwards from the autoId
                    // column.
                    item.rank = stmt.getLong(autoId)
                    result.add(item)
                }
                result
            }
        }

    override suspend fun deleteAll() {
        // The flags ask for a write (not read-only) run inside a transaction.
        performSuspending(__db, false, true) { connection ->
            connection.prepare("DELETE FROM explore_data").use { it.step() }
        }
    }

    override suspend fun insertAll(items: List<ExploreDataEntity>) {
        performSuspending(__db, false, true) { insertAdapter.insert(it, items) }
    }

    /**
     * super runs the interface's default body, whose deleteAll and insertAll calls reach this
     * class's overrides, all within the one transaction opened here.
     */
    override suspend fun deleteAllAndInsertExploreData(items: List<ExploreDataEntity>) =
        performInTransactionSuspending(__db) { super.deleteAllAndInsertExploreData(items) }
}
