/*
 * Room DAO whose query returns the rows whose version range includes the given app version, and
 * whose writes replace the whole table.
 */
package app.rewards.api

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.valbeto.libraries.appcoredatabase.rewards.RewardsQrInfoEntity
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO of the rewards_qr_info table (TransientDatabase): the "how rewards work" cards of the QR flow.
 */
@Dao
interface RewardsQrInfoDao {

    /** The cards meant for this app version, in the order they were stored; emits on each change. */
    @Query("SELECT * FROM rewards_qr_info WHERE minAppVersion <= :appVersion AND maxAppVersion >= :appVersion ORDER BY autoId")
    fun getRewardsQrInfo(appVersion: Long): Flow<List<RewardsQrInfoEntity>>

    @Query("DELETE FROM rewards_qr_info")
    suspend fun deleteAll()

    /**
     * With REPLACE, a row that conflicts on a key overwrites the existing one instead of failing
     * the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: List<RewardsQrInfoEntity>)

    /** Replaces the stored cards in one transaction. */
    @Transaction
    suspend fun deleteAllAndInsertRewardsQrInfo(items: List<RewardsQrInfoEntity>) {
        // The delete comes first so that cards absent from the new list disappear; the transaction
        // keeps readers from seeing the empty table in between.
        deleteAll()
        insertAll(items)
    }
}
