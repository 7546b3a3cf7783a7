/*
 * Forwards every FeedbackDataSource call to a lazily resolved delegate. The underlying DAO is
 * fetched only when a method first runs, not at construction.
 */
package com.valbeto.libraries.rewardcommons.work

import com.valbeto.libraries.appcoredatabase.rewards.RewardsBannerInfoEntity
import com.valbeto.ui.transientDatabaseMissing
import dagger.Lazy
import feedback.FeedbackDataSource

/**
 * The rewards banner DAO of the transient database, resolved on its first use as a dagger.Lazy
 * would (the worker gives it com.valbeto.ui.transientDao over the app's TransientDatabase).
 */
internal class TransientRewardsBannerDao(
    private val dao: Lazy<FeedbackDataSource> = transientDatabaseMissing("rewards_banner_info"),
) : FeedbackDataSource {
    /**
     * Each call goes through dao.get(), and results or failures pass through unchanged.
     */
    override suspend fun insertAll(entities: List<RewardsBannerInfoEntity>) = dao.get().insertAll(entities)
    override suspend fun deleteAll() = dao.get().deleteAll()
    override suspend fun deleteAllAndInsertRewardsInfo(entities: List<RewardsBannerInfoEntity>) =
        dao.get().deleteAllAndInsertRewardsInfo(entities)
}
