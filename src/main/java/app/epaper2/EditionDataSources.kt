package app.epaper2

import epaper.api.holder.EpaperApiHolder
import ftue.FtueManager
import app.subscription2.SubscriptionRepository

/**
 * Groups the remote and local sources that the epaper fetchers read from and write to.
 */
class EditionDataSources(
    val epaperRemoteDataSource: EpaperApiHolder,
    val subscriptionCommonLocalDataSource: SubscriptionRepository,
    val ftueLocalDataSource: FtueManager,
) {
    /**
     * The pages of one e-paper edition of a date (mode 0: the e-paper route); with the hybrid
     * subscription on, the load is forced past the server's cached copy.
     */
    fun latestEditionsByDate(editionCode: Int, date: String, isHybridSubscription: Boolean) =
        EditionFetcher(this, editionCode, date, isHybridSubscription, 0)

    /** The same for one magazine edition (mode 1: the magazine route). */
    fun editionsByDate(editionCode: Int, date: String, isHybridSubscription: Boolean) =
        EditionFetcher(this, editionCode, date, isHybridSubscription, 1)
}
