/*
 * Declares the Room writes for the stored rewards banners; only the replace runs as a single
 * transaction.
 */
package feedback

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.valbeto.libraries.appcoredatabase.rewards.RewardsBannerInfoEntity

/**
 * The rewards banner DAO of the transient database (table rewards_banner_info): the stored banners
 * are replaced by each refresh.
 */
@Dao
interface FeedbackDataSource {
    /**
     * A banner with an existing primary key overwrites that row rather than failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(entities: List<RewardsBannerInfoEntity>)

    @Query("DELETE FROM rewards_banner_info")
    suspend fun deleteAll()

    /** Replaces the stored banners with these, in one transaction. */
    @Transaction
    suspend fun deleteAllAndInsertRewardsInfo(entities: List<RewardsBannerInfoEntity>) {
        // The delete runs first, so banners missing from the new list are gone afterwards.
        deleteAll()
        insertAll(entities)
    }
}
