/*
 * Implements FeedbackDataSource on Room's connection API. Plain inserts and deletes run as write
 * transactions. deleteAllAndInsertRewardsInfo runs the interface's default body inside one outer
 * transaction.
 */
package app.database.adapters

import androidx.room.RoomDatabase
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import app.database.queries2.MultiEntityInsertAdapter
import com.valbeto.libraries.appcoredatabase.rewards.RewardsBannerInfoEntity
import feedback.FeedbackDataSource

/**
 * The TransientDatabase implementation of the rewards banner DAO [FeedbackDataSource]
 * (rewards_banner_info); inserts go through the rewards_banner_info insert adapter (kind 1).
 */
class FeedbackDataSourceImpl(private val __db: RoomDatabase) : FeedbackDataSource {
    private val insertAdapter = MultiEntityInsertAdapter(1)

    override suspend fun insertAll(entities: List<RewardsBannerInfoEntity>) {
        // The whole list is written in one transaction. An empty list writes nothing.
        performSuspending(__db, false, true) { insertAdapter.insert(it, entities) }
    }

    override suspend fun deleteAll() {
        performSuspending(__db, false, true) { connection ->
            connection.prepare("DELETE FROM rewards_banner_info").use { it.step() }
        }
    }

    /**
     * Joining the interface body into one transaction means readers never see the table half
     * replaced.
     */
    override suspend fun deleteAllAndInsertRewardsInfo(entities: List<RewardsBannerInfoEntity>) =
        performInTransactionSuspending(__db) { super.deleteAllAndInsertRewardsInfo(entities) }
}
