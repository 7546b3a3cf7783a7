package app.epaper2

import epaperremote.EpaperRemoteDataSource
import ftue.FtueManager
import app.subscription2.SubscriptionRepository

/**
 * Groups the remote and local sources that the epaper fetchers read from and write to.
 */
class EditionDataSources(
    val epaperRemoteDataSource: EpaperRemoteDataSource,
    val subscriptionCommonLocalDataSource: SubscriptionRepository,
    val ftueLocalDataSource: FtueManager,
)
