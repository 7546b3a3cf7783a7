/*
 * Implements the banner DAO by hand on Room's connection API. The read is a createFlow over
 * banners, bannerCategoryMapping and dismissedBanners. It runs one query for the category's
 * mappings, then one banner lookup per mapping. Writes run through performSuspending as writes
 * inside a transaction. saveBanners and clearOldData wrap the interface's default bodies in a
 * single transaction, so their two steps commit or roll back together.
 */
package app.database.adapters

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.callbacks.MultiEntityInsertAdapter
import com.valbeto.libraries.appcoredatabase.banner.BannerCategoryMappingEntity
import com.valbeto.libraries.appcoredatabase.banner.BannerEntity
import converters.StringListConverter
import kotlinx.coroutines.flow.Flow

/**
 * The TransientDatabase implementation of [BannerCategoryMappingDataSource] (banners and
 * bannerCategoryMapping). Mappings go through the bannerCategoryMapping insert adapter (kind 1);
 * banners through [insertionAdapter], with cityIds stored as JSON by [deepLinkHandler].
 */
class BannerCategoryMappingDao(private val __db: RoomDatabase) : BannerCategoryMappingDataSource {
    /**
     * The same converter writes cityIds in bind and reads them in readBanner, so both sides share
     * one text format.
     */
    @JvmField
    val deepLinkHandler = StringListConverter()

    /**
     * Inserts bannerCategoryMapping rows for insertBannerCategoryMappings.
     */
    private val mappingAdapter = MultiEntityInsertAdapter(1)

    @JvmField
    val insertionAdapter = object : EntityInsertAdapter<BannerEntity>() {
        // Uses INSERT OR REPLACE, so a banner whose id is already stored replaces the old row. The
        // twelve placeholders are filled by position in bind.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `banners` (`id`,`imageUrl`,`actionUrl`,`actionTarget`,`landingCatId`,`hideCross`,`dismissOnClick`,`trackingEvent`,`minAppVersion`,`maxAppVersion`,`cityIds`,`actionData`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

        // Positions 1 to 12 must follow the column list in createQuery. Booleans are stored as 1
        // or 0, and readBanner reads any nonzero value as true.
        override fun bind(statement: SQLiteStatement, entity: BannerEntity) {
            statement.bindText(1, entity.id)
            statement.bindText(2, entity.imageUrl)
            statement.bindText(3, entity.actionUrl)
            statement.bindText(4, entity.actionTarget)
            val landingCatId = entity.landingCatId
            // A null landingCatId is bound as SQL NULL, and readBanner turns it back into null
            // through isNull.
            if (landingCatId == null) statement.bindNull(5) else statement.bindLong(5, landingCatId)
            statement.bindLong(6, if (entity.hideCross) 1 else 0)
            statement.bindLong(7, if (entity.dismissOnClick) 1 else 0)
            statement.bindText(8, entity.trackingEvent)
            statement.bindLong(9, entity.minAppVersion)
            statement.bindLong(10, entity.maxAppVersion)
            statement.bindText(11, deepLinkHandler.fromList(entity.cityIds))
            val actionData = entity.actionData
            if (actionData == null) statement.bindNull(12) else statement.bindText(12, actionData)
        }
    }

    /**
     * Passing the three table names means a change to any of them re-runs the block. For example,
     * inserting a dismissedBanners row makes the next emission leave that banner out.
     */
    override fun getNotDismissedBanners(catId: Long): Flow<List<BannerCategoryEntity>> =
        createFlow(__db, true, arrayOf("banners", "bannerCategoryMapping", "dismissedBanners")) { connection ->
            val mappings = connection.prepare(
                "SELECT bcm.* FROM bannerCategoryMapping bcm WHERE bcm.catId=? AND NOT EXISTS (SELECT NULL FROM dismissedBanners db WHERE db.id = bcm.bannerId) ORDER BY id ASC"
            ).use { stmt ->
                stmt.bindLong(1, catId)
                // Column positions are looked up by name because the query selects bcm.*. A
                // missing column throws.
                val catIdIndex = getColumnIndexOrThrow(stmt, "catId")
                val bannerIdIndex = getColumnIndexOrThrow(stmt, "bannerId")
                val idIndex = getColumnIndexOrThrow(stmt, "id")
                val result = mutableListOf<BannerCategoryMappingEntity>()
                while (stmt.step()) {
                    val item = BannerCategoryMappingEntity(stmt.getLong(catIdIndex), stmt.getText(bannerIdIndex))
                    // The mapping keeps its own id column as rowId, which is also the sort key in
                    // the query.
                    item.rowId = stmt.getLong(idIndex)
                    result.add(item)
                }
                result
            }
            // Runs one extra query per mapping. A mapping whose bannerId has no banners row throws
            // IllegalStateException, which fails the flow. For example, a mapping for "b1" with no
            // banner "b1" does this.
            mappings.map { mapping ->
                val banner = readBanner(connection, mapping.bannerId)
                    ?: error("Relationship item 'bannerEntity' was expected to be NON-NULL but is NULL")
                BannerCategoryEntity(mapping, banner)
            }
        }

    /**
     * Returns null when no row matches, and reads only the first row.
     */
    private fun readBanner(connection: SQLiteConnection, bannerId: String): BannerEntity? =
        connection.prepare("SELECT * FROM banners WHERE id = ?").use { stmt ->
            stmt.bindText(1, bannerId)
            if (!stmt.step()) return@use null
            val landingCatId = getColumnIndexOrThrow(stmt, "landingCatId")
            val actionData = getColumnIndexOrThrow(stmt, "actionData")
            // Arguments follow BannerEntity's constructor order. NULL landingCatId and actionData
            // become null. A cityIds value the converter maps to null becomes an empty list
            // through orEmpty.
            BannerEntity(
                stmt.getText(getColumnIndexOrThrow(stmt, "id")),
                stmt.getText(getColumnIndexOrThrow(stmt, "imageUrl")),
                stmt.getText(getColumnIndexOrThrow(stmt, "actionUrl")),
                stmt.getText(getColumnIndexOrThrow(stmt, "actionTarget")),
                if (stmt.isNull(landingCatId)) null else stmt.getLong(landingCatId),
                stmt.getLong(getColumnIndexOrThrow(stmt, "hideCross")) != 0L,
                stmt.getLong(getColumnIndexOrThrow(stmt, "dismissOnClick")) != 0L,
                stmt.getText(getColumnIndexOrThrow(stmt, "trackingEvent")),
                stmt.getLong(getColumnIndexOrThrow(stmt, "minAppVersion")),
                stmt.getLong(getColumnIndexOrThrow(stmt, "maxAppVersion")),
                deepLinkHandler.toList(stmt.getText(getColumnIndexOrThrow(stmt, "cityIds"))).orEmpty(),
                if (stmt.isNull(actionData)) null else stmt.getText(actionData),
            )
        }

    override suspend fun insertBanners(banners: List<BannerEntity>) {
        // In performSuspending, the false and true mean a write connection inside a transaction,
        // so a batch of banners is written all or nothing.
        performSuspending(__db, false, true) { insertionAdapter.insert(it, banners) }
    }

    override suspend fun insertBannerCategoryMappings(mappings: List<BannerCategoryMappingEntity>) {
        performSuspending(__db, false, true) { mappingAdapter.insert(it, mappings) }
    }

    /**
     * Joins insertBanners and insertBannerCategoryMappings in one transaction, so a failing
     * mapping insert also undoes the banner rows.
     */
    override suspend fun saveBanners(banners: List<BannerCategoryEntity>) =
        performInTransactionSuspending(__db) { super.saveBanners(banners) }

    override suspend fun deleteBanners() {
        performSuspending(__db, false, true) { connection ->
            connection.prepare("DELETE FROM banners").use { it.step() }
        }
    }

    override suspend fun deleteBannerCategoryMappings() {
        performSuspending(__db, false, true) { connection ->
            connection.prepare("DELETE FROM bannerCategoryMapping").use { it.step() }
        }
    }

    /**
     * Runs both deletes in one transaction, so readers never see banners without mappings or
     * mappings without banners.
     */
    override suspend fun clearOldData() =
        performInTransactionSuspending(__db) { super.clearOldData() }
}
