/*
 * Declares the Room queries and inserts, plus default methods that put them together.
 * Room-generated code and BannerCategoryMappingDao override those defaults only to run them inside
 * a transaction.
 */
package app.database.adapters

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.valbeto.libraries.appcoredatabase.banner.BannerCategoryMappingEntity
import com.valbeto.libraries.appcoredatabase.banner.BannerEntity
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO of the banners and bannerCategoryMapping tables; BannerCategoryMappingDao implements
 * it.
 */
@Dao
interface BannerCategoryMappingDataSource {

    /**
     * The banners of one category that the user has not dismissed, with their mapping rows.
     */
    @Transaction
    @Query("SELECT bcm.* FROM bannerCategoryMapping bcm WHERE bcm.catId=:catId AND NOT EXISTS (SELECT NULL FROM dismissedBanners db WHERE db.id = bcm.bannerId) ORDER BY id ASC")
    fun getNotDismissedBanners(catId: Long): Flow<List<BannerCategoryEntity>>

    /**
     * REPLACE overwrites a banner that has the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBanners(banners: List<BannerEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBannerCategoryMappings(mappings: List<BannerCategoryMappingEntity>)

    @Transaction
    suspend fun saveBanners(banners: List<BannerCategoryEntity>) {
        // Banners are written before mappings. mapNotNull drops entries with no mapping, so such a
        // banner is stored but linked to no category.
        insertBanners(banners.map { it.bannerEntity })
        insertBannerCategoryMappings(banners.mapNotNull { it.bannerCategoryMappingEntity })
    }

    @Query("DELETE FROM banners")
    suspend fun deleteBanners()

    @Query("DELETE FROM bannerCategoryMapping")
    suspend fun deleteBannerCategoryMappings()

    @Transaction
    suspend fun clearOldData() {
        // Only banners and mappings are cleared. dismissedBanners is left alone, so a user's
        // dismissals outlast a refresh of the banners.
        deleteBanners()
        deleteBannerCategoryMappings()
    }
}
