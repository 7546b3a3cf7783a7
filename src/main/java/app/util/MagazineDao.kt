/*
 * Reads and writes MagazineInfo rows by their filter value. Reads come back as a flow that Room
 * reruns whenever the MagazineInfo table changes. Writes stamp each edition with its category and
 * insert them all in one transaction.
 */
package app.util

import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.database.queries2.MultiEntityInsertAdapter
import com.valbeto.epaper.commons.epaperdb.EpaperDatabase_Impl
import com.valbeto.epaper.commons.share.ShareInfo
import com.valbeto.epaper.magazine.data.MagazineInfo
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO of the MagazineInfo table: editions are stored under the category (filter) they were
 * fetched for.
 */
class MagazineDao(@JvmField val __db: EpaperDatabase_Impl) {

    @JvmField
    val __insertAdapterOfMagazineInfo = MultiEntityInsertAdapter(14)

    /**
     * Each emission re-reads every row for the category; an unknown category gives an empty list,
     * not an error.
     */
    fun fetchEditionsWithCategory(category: String): Flow<List<MagazineInfo>> =
        createFlow(__db, false, arrayOf("MagazineInfo")) { connection: SQLiteConnection ->
            connection.prepare("SELECT * FROM MagazineInfo WHERE filter = ?").use { stmt ->
                stmt.bindText(1, category)
                // Indices are looked up by name once per query, so column order in SELECT * does
                // not matter; a missing column throws.
                val epaperCodeIndex = getColumnIndexOrThrow(stmt, "epaperCode")
                val nameIndex = getColumnIndexOrThrow(stmt, "name")
                val descIndex = getColumnIndexOrThrow(stmt, "desc")
                val displayDateIndex = getColumnIndexOrThrow(stmt, "displayDate")
                val thumbUrlIndex = getColumnIndexOrThrow(stmt, "thumbUrl")
                val epaperDateIndex = getColumnIndexOrThrow(stmt, "epaperDate")
                val idIndex = getColumnIndexOrThrow(stmt, "id")
                val filterIndex = getColumnIndexOrThrow(stmt, "filter")
                val shareUrlIndex = getColumnIndexOrThrow(stmt, "shareUrl")
                val shareImageIndex = getColumnIndexOrThrow(stmt, "shareImage")
                val result = mutableListOf<MagazineInfo>()
                while (stmt.step()) {
                    // The share columns are flattened from shareInfo; no URL means no share info.
                    val shareInfo = if (stmt.isNull(shareUrlIndex)) {
                        null
                    } else {
                        ShareInfo(
                            stmt.getText(shareUrlIndex),
                            if (stmt.isNull(shareImageIndex)) "" else stmt.getText(shareImageIndex),
                        )
                    }
                    val item = MagazineInfo(
                        epaperCode = stmt.getLong(epaperCodeIndex).toInt(),
                        name = stmt.getText(nameIndex),
                        desc = stmt.getText(descIndex),
                        displayDate = stmt.getText(displayDateIndex),
                        thumbUrl = stmt.getText(thumbUrlIndex),
                        epaperDate = stmt.getText(epaperDateIndex),
                        shareInfo = shareInfo,
                    )
                    // The row id and filter are not constructor parameters, so they are set after
                    // construction.
                    item.entryId = stmt.getLong(idIndex).toInt()
                    item.filter = stmt.getText(filterIndex)
                    result.add(item)
                }
                result
            }
        }

    suspend fun insertEdition(category: String, editions: List<MagazineInfo>) {
        // Changes the caller's objects: every edition gets this category before the insert, so a
        // list shared with another category is relabelled.
        editions.forEach { it.filter = category }
        // Uses a writable connection inside one transaction, so a failed insert rolls back every
        // edition.
        performSuspending(__db, false, true) { connection: SQLiteConnection ->
            __insertAdapterOfMagazineInfo.insert(connection, editions)
        }
    }
}
