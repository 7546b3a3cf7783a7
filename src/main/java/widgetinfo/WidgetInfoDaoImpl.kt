/*
 * Implements WidgetInfoDao by hand on Room's connection API. getWidgets returns a Flow from
 * createFlow that watches the widget_info table, reruns the query when the table changes and maps
 * each row to a WidgetInfoEntity. The two writes run through performSuspending as write
 * transactions.
 */
package widgetinfo

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import app.database.queries2.MultiEntityInsertAdapter
import com.valbeto.libraries.appcoredatabase.widget.WidgetInfoEntity
import kotlinx.coroutines.flow.Flow

/**
 * The TransientDatabase implementation of [WidgetInfoDao] (widget_info); inserts go through the
 * widget_info insert adapter (kind 13).
 */
class WidgetInfoDaoImpl(private val __db: RoomDatabase) : WidgetInfoDao {
    private val insertAdapter = MultiEntityInsertAdapter(13)

    /**
     * The table list decides when the flow is invalidated: only writes to widget_info make it
     * query again.
     */
    override fun getWidgets(appVersion: Long): Flow<List<WidgetInfoEntity>> =
        createFlow(__db, false, arrayOf("widget_info")) { connection ->
            connection.prepare("SELECT * FROM widget_info WHERE minAppVersion <= ? ORDER BY autoId").use { stmt ->
                stmt.bindLong(1, appVersion)
                // Indexes are resolved by name once per query run and throw when a column is
                // absent. A renamed column therefore fails here instead of being read from the
                // wrong position.
                val id = getColumnIndexOrThrow(stmt, "id")
                val type = getColumnIndexOrThrow(stmt, "type")
                val minAppVersion = getColumnIndexOrThrow(stmt, "minAppVersion")
                val data = getColumnIndexOrThrow(stmt, "data")
                val meta = getColumnIndexOrThrow(stmt, "meta")
                val autoId = getColumnIndexOrThrow(stmt, "autoId")
                val result = mutableListOf<WidgetInfoEntity>()
                // step() returns false after the last row, so an empty or fully filtered table
                // yields an empty list.
                while (stmt.step()) {
                    // Only meta is checked for null; the other columns are read as always present.
                    val item = WidgetInfoEntity(
                        stmt.getText(id),
                        stmt.getText(type),
                        stmt.getLong(minAppVersion),
                        stmt.getText(data),
                        if (stmt.isNull(meta)) null else stmt.getText(meta),
                    )
                    // autoId is not a constructor argument, so it is set on rowId afterwards. It
                    // is also the query's sort key.
                    item.rowId = stmt.getLong(autoId)
                    result.add(item)
                }
                result
            }
        }

    override suspend fun deleteAll() {
        // The arguments mean not read-only and inside a transaction.
        performSuspending(__db, false, true) { connection ->
            connection.prepare("DELETE FROM widget_info").use { it.step() }
        }
    }

    override suspend fun insertAll(widgets: List<WidgetInfoEntity>) {
        performSuspending(__db, false, true) { insertAdapter.insert(it, widgets) }
    }
}
