package app.sync

import rewards2.RewardPreferences

/** What the rewards banner refresh reads: the time of the last banner fetch. */
class RewardsBannerWorkRepository(val rewardPreferences: RewardPreferences)
