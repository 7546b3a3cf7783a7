/*
 * Declares dismissal records keyed by banner id. setBannerClosed builds the entity, so callers
 * pass only the id.
 */
package app.database.adapters

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valbeto.libraries.appcoredatabase.banner.DismissedBannerEntity

/**
 * Room DAO of the dismissedBanners table; BannerDao implements it.
 */
@Dao
interface BannerDataSource {

    /**
     * Returns null when the banner was never dismissed or the table was cleared.
     */
    @Query("SELECT * FROM dismissedBanners WHERE id=:bannerId")
    fun isBannerClosed(bannerId: String): DismissedBannerEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDismissedBanner(entity: DismissedBannerEntity)

    /**
     * The entity holds only the id, so dismissing twice leaves a single row.
     */
    suspend fun setBannerClosed(bannerId: String) {
        insertDismissedBanner(DismissedBannerEntity(bannerId))
    }

    @Query("DELETE FROM dismissedBanners")
    suspend fun clearBannerData()
}
