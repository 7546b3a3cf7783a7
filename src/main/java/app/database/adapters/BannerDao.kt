/*
 * Stores which banners the user dismissed. getNotDismissedBanners reads the same table, so an
 * insert or a clear here changes which banners the banner flow emits.
 */
package app.database.adapters

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import app.callbacks.MultiEntityInsertAdapter
import com.valbeto.libraries.appcoredatabase.banner.DismissedBannerEntity

/**
 * The TransientDatabase implementation of [BannerDataSource] (dismissedBanners); inserts go through
 * the dismissedBanners insert adapter (kind 2).
 */
class BannerDao(private val __db: RoomDatabase) : BannerDataSource {
    private val insertAdapter = MultiEntityInsertAdapter(2)

    /**
     * In performBlocking, the true and false mean read-only with no transaction. The query runs on
     * the calling thread and returns at once.
     */
    override fun isBannerClosed(bannerId: String): DismissedBannerEntity? =
        performBlocking(__db, true, false) { connection ->
            connection.prepare("SELECT * FROM dismissedBanners WHERE id=?").use { stmt ->
                stmt.bindText(1, bannerId)
                val id = getColumnIndexOrThrow(stmt, "id")
                // A match gives an entity and no match gives null. Only the first row is read.
                if (stmt.step()) DismissedBannerEntity(stmt.getText(id)) else null
            }
        }

    override suspend fun insertDismissedBanner(entity: DismissedBannerEntity) {
        // Uses the dismissedBanners insert adapter. Adding an id twice keeps one row, as the
        // interface declares REPLACE.
        performSuspending(__db, false, true) { insertAdapter.insert(it, entity) }
    }

    override suspend fun clearBannerData() {
        performSuspending(__db, false, true) { connection ->
            connection.prepare("DELETE FROM dismissedBanners").use { it.step() }
        }
    }
}
