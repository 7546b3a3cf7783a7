/*
 * Holds the Room code of the persistent-widget DAO: an insert adapter that maps each entity onto
 * the eighteen columns, one row reader shared by every select, and the three query functions that
 * ImageStoryDao forwards to. Each select or update prepares a statement on a connection Room
 * supplies and closes it through use. The reader resolves column indices by name before stepping,
 * so the column order of the table doesn't matter.
 */
@file:JvmName("PersistentWidgetQueries")

package app.database.queries2

import androidx.room.EntityInsertAdapter
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.valbeto.libraries.appcoredatabase.persistentwidget.PersistentWidgetEntity
import converters.DateConverter
import kotlinx.coroutines.flow.Flow

// The queries of the persistent_widget_entity DAO of the transient database (ImageStoryDao calls
// them). syncVersion is stored in the rowIndex column and synced in isClicked.

/** INSERT OR REPLACE of persistent_widget_entity; ring dates go through the owner's converter. */
class PersistentWidgetInsertAdapter(private val owner: ImageStoryDao) : EntityInsertAdapter<PersistentWidgetEntity>() {
    /**
     * The seventeenth value is wrapped in nullif, so a syncVersion of 0 is stored as NULL; SQLite
     * sorts NULL first under ASC, so such rows lead among equal ranks in getImageStoryWidgetData.
     */
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `persistent_widget_entity` (`id`,`nameEn`,`displayName`,`imageUrl`,`minAppVersionAndroid`,`maxAppVersionAndroid`,`actionData`,`targetUrl`,`shuffle`,`resetRingOnSession`,`ringModifiedTime`,`targetType`,`targetId`,`meta`,`tag`,`rank`,`rowIndex`,`isClicked`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?)"

    override fun bind(statement: SQLiteStatement, entity: PersistentWidgetEntity) {
        // Nullable strings bind NULL rather than text.
        fun text(index: Int, value: String?) = if (value == null) statement.bindNull(index) else statement.bindText(index, value)
        statement.bindLong(1, entity.id)
        text(2, entity.nameEn)
        text(3, entity.displayName)
        text(4, entity.imageUrl)
        statement.bindLong(5, entity.minAppVersionAndroid)
        statement.bindLong(6, entity.maxAppVersionAndroid)
        text(7, entity.actionData)
        text(8, entity.targetUrl)
        statement.bindLong(9, if (entity.shuffle) 1 else 0)
        statement.bindLong(10, if (entity.resetRingOnSession) 1 else 0)
        // The ring time goes through DateConverter.dateToLong; a null result binds NULL.
        owner.dateConverter.let { DateConverter.dateToLong(entity.ringModifiedTime) }
            .let { if (it == null) statement.bindNull(11) else statement.bindLong(11, it) }
        text(12, entity.targetType)
        entity.targetId.let { if (it == null) statement.bindNull(13) else statement.bindLong(13, it) }
        text(14, entity.meta)
        text(15, entity.tag)
        statement.bindLong(16, entity.rank.toLong())
        statement.bindLong(17, entity.syncVersion)
        statement.bindLong(18, if (entity.synced) 1 else 0)
    }
}

/**
 * Throws when a named column is missing from the result. Booleans read true for any non-zero
 * value. syncVersion and synced are set after construction because the constructor takes neither.
 */
private fun readWidgets(stmt: SQLiteStatement): List<PersistentWidgetEntity> {
    fun index(name: String) = getColumnIndexOrThrow(stmt, name)
    fun text(i: Int): String? = if (stmt.isNull(i)) null else stmt.getText(i)
    val id = index("id"); val nameEn = index("nameEn"); val displayName = index("displayName")
    val imageUrl = index("imageUrl"); val minVersion = index("minAppVersionAndroid"); val maxVersion = index("maxAppVersionAndroid")
    val actionData = index("actionData"); val targetUrl = index("targetUrl"); val shuffle = index("shuffle")
    val resetRing = index("resetRingOnSession"); val ringModified = index("ringModifiedTime"); val targetType = index("targetType")
    val targetId = index("targetId"); val meta = index("meta"); val tag = index("tag"); val rank = index("rank")
    val rowIndex = index("rowIndex"); val isClicked = index("isClicked")
    val result = mutableListOf<PersistentWidgetEntity>()
    while (stmt.step()) {
        val item = PersistentWidgetEntity(
            stmt.getLong(id), text(nameEn), text(displayName), text(imageUrl),
            stmt.getLong(minVersion), stmt.getLong(maxVersion), text(actionData), text(targetUrl),
            stmt.getLong(shuffle) != 0L, stmt.getLong(resetRing) != 0L,
            DateConverter.fromTimestamp(if (stmt.isNull(ringModified)) null else stmt.getLong(ringModified)),
            text(targetType), if (stmt.isNull(targetId)) null else stmt.getLong(targetId),
            text(meta), text(tag), stmt.getLong(rank).toInt(),
        )
        // A NULL rowIndex, stored for syncVersion 0, reads back as 0 through getLong.
        item.syncVersion = stmt.getLong(rowIndex)
        item.synced = stmt.getLong(isClicked) != 0L
        result.add(item)
    }
    return result
}

/**
 * The flow re-runs the select whenever persistent_widget_entity changes and emits the new list.
 * The version fills both placeholders: with version 500, a row spanning 400 to 600 is kept and one
 * ending at 499 is not.
 */
fun getImageStoryWidgetData(dao: ImageStoryDao, version: Long): Flow<List<PersistentWidgetEntity>> =
    createFlow(dao.__db, false, arrayOf("persistent_widget_entity")) { connection ->
        connection.prepare(
            "SELECT * FROM persistent_widget_entity WHERE minAppVersionAndroid <= ? AND maxAppVersionAndroid >= ? ORDER BY rank ASC, rowIndex ASC"
        ).use { stmt ->
            stmt.bindLong(1, version)
            stmt.bindLong(2, version)
            readWidgets(stmt)
        }
    }

/**
 * Read-only and outside a transaction, blocking the calling thread; every matching row is read,
 * then the first is kept, or null if there is none.
 */
fun getRingIfExist(dao: ImageStoryDao, ringId: Long, targetType: String): PersistentWidgetEntity? =
    performBlocking(dao.__db, true, false) { connection ->
        connection.prepare("SELECT * FROM persistent_widget_entity WHERE targetId = ? AND targetType = ?").use { stmt ->
            stmt.bindLong(1, ringId)
            stmt.bindText(2, targetType)
            readWidgets(stmt).firstOrNull()
        }
    }

suspend fun ringClicked(dao: ImageStoryDao, ringId: Long) {
    // Writable and inside a transaction; an id with no row updates nothing.
    performSuspending(dao.__db, false, true) { connection ->
        connection.prepare("UPDATE persistent_widget_entity SET isClicked = 1 WHERE id = ?").use { stmt ->
            stmt.bindLong(1, ringId)
            stmt.step()
        }
    }
}
