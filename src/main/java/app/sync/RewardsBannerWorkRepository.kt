package app.sync

import rewards.banner2.RewardsActionDataSource
import rewards2.RewardPreferences

/** What the rewards banner refresh reads: the time of the last banner fetch. */
class RewardsBannerWorkRepository(val rewardPreferences: RewardPreferences) {
    /** The worker builds it over the rewards data source, whose preferences hold the fetch time. */
    constructor(dataSource: RewardsActionDataSource) : this(dataSource.rewardsSharedPreferences)

    fun persistRewardsBannerFetchTime(timeInMs: Long) {
        rewardPreferences.rewardsBannerFetchTimeInMs = timeInMs
    }
}
