/*
 * Groups the QR-scan local dependencies: a rewards QR info DAO, app info, and two lazily provided
 * preference holders.
 */
package app.rewards.api

import dagger.Lazy
import app.base.AppInfo2
import app.rewards.api.RewardsQrInfoDao as ConfigHolder
import rewards2.RewardPreferences

class QrScanLocalDataSource(
    val rewardsQrInfoDao: ConfigHolder,
    val appInfo: AppInfo2,
    val loginSharedPreferences: Lazy<*>,
    val rewardsSharedPreferences: Lazy<RewardPreferences>,
)
