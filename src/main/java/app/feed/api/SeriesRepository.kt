/*
 * Holds the injected FeedApi and exposes it unchanged through api.
 */
package app.feed.api

import javax.inject.Inject

class SeriesRepository @Inject constructor(private val seriesApiService: FeedApi) {
    val api: FeedApi get() = seriesApiService
}
