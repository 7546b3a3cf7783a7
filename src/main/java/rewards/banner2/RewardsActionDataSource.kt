/*
 * Bundles three injected dependencies as public properties: a feedback data source, app info and
 * reward preferences.
 */
package rewards.banner2

import app.base.AppInfo2
import feedback.FeedbackDataSource
import javax.inject.Inject
import rewards2.RewardPreferences

class RewardsActionDataSource @Inject constructor(
    val rewardsBannerInfoDao: FeedbackDataSource,
    val appInfo: AppInfo2,
    val rewardsSharedPreferences: RewardPreferences,
)
