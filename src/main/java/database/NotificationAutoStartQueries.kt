/*
 * Room queries written as extensions on ValdeVanHolder: a Flow read of one brand's auto-start
 * rows, and a suspending insert through the holder's adapter. The Flow runs the query again
 * whenever the NotificationAutoStartEntity table changes.
 */
package database

import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import com.valbeto.libraries.appcoredatabase.notificationsettings.NotificationAutoStartEntity
import kotlinx.coroutines.flow.Flow

/**
 * The auto-start prompt rows of the transient database (the role of the R8-merged
 * app.callbacks.QueryBlock index 13): the rows of one phone brand, compared case-insensitively,
 * and storing fetched rows through the holder's insert adapter (INSERT OR REPLACE on brandName).
 */
fun ValdeVanHolder.getNotifAutoStart(brandName: String): Flow<List<NotificationAutoStartEntity>> =
    createFlow(database, false, arrayOf("NotificationAutoStartEntity")) { connection ->
        connection.prepare("SELECT * from notificationautostartentity where brandName = ? COLLATE NOCASE").use { stmt ->
            stmt.bindText(1, brandName)
            // Column positions are looked up once per run, before any row is read, and a missing
            // column throws.
            val brand = getColumnIndexOrThrow(stmt, "brandName")
            val title = getColumnIndexOrThrow(stmt, "title")
            val msg = getColumnIndexOrThrow(stmt, "msg")
            val imgUrl = getColumnIndexOrThrow(stmt, "imgUrl")
            val result = mutableListOf<NotificationAutoStartEntity>()
            // Each step moves to the next row, so a brand with no rows gives an empty list rather
            // than null.
            while (stmt.step()) {
                result.add(
                    NotificationAutoStartEntity(stmt.getText(brand), stmt.getText(title), stmt.getText(msg), stmt.getText(imgUrl)),
                )
            }
            result
        }
    }

suspend fun ValdeVanHolder.insertNotifAutoStart(items: List<NotificationAutoStartEntity>) {
    // Runs as a write inside a transaction, so the whole list is stored or none of it.
    performSuspending(database, false, true) { sessionCache.insert(it, items) }
}
