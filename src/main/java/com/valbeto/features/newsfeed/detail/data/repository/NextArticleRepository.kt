/*
 * Serves the follow-up articles of a story as a flow of results, backed by a per-category local
 * store that is refilled from the server when stale. A collector calls getNextArticles with a
 * category and story id. The flow reads the store once to judge freshness, may fetch and replace
 * the stored list, and then mirrors the store until it is cancelled. Freshness is judged by the
 * fetch timestamp on the first stored record, and fetchedAt is passed to every mapped record of a
 * save.
 */
package com.valbeto.features.newsfeed.detail.data.repository

import app.database3.NextArticleFeed as NextArticleFeedRecord
import app.date.IsoDateParser as DateFormatter
import app.result.CitySelectionIdle
import app.result.Failure
import app.result.Loading
import app.result.Result
import app.result.Success
import app.session.DependencyContainer
import com.valbeto.features.newsfeed.detail.NextArticleConfig
import com.valbeto.features.newsfeed.detail.data.datasource.local.NextArticleLocalDataSource
import com.valbeto.features.newsfeed.detail.data.datasource.remote.NextArticleRemoteDataSource
import java.util.concurrent.TimeUnit
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * The "next articles" shown under a story: fetched from the server for the story's category,
 * kept per category and fetched again once older than the configured threshold.
 */
class NextArticleRepository(
    private val nextArticleLocalDataSource: NextArticleLocalDataSource,
    private val nextArticleRemoteDataSource: NextArticleRemoteDataSource,
    private val dateFormatter: DateFormatter,
    private val nextArticleConfig: NextArticleConfig,
    private val activitiesCountDelegate: DependencyContainer,
) {

    /**
     * Both ids go to the remote call, but only catId keys the local store, so different stories of
     * one category share one cached list and one freshness check.
     */
    data class NextArticleApiParams(
        val catId: Long,
        val storyId: Long,
    )

    /**
     * Emits Loading; when the stored list of the category is missing or older than the threshold,
     * emits the stored list (as data while loading) if any, fetches, replaces the stored list and
     * refreshes the counts of the fetched stories. Then emits the stored list as Success on every
     * change. A failed fetch emits Failure and ends the flow.
     */
    fun getNextArticles(params: NextArticleApiParams): Flow<Result<List<NextArticleFeedRecord>>> = flow {
        emit(Loading)
        /**
         * first() takes a single snapshot, used only to decide whether to fetch; the live list is
         * observed again at the end.
         */
        val cached = nextArticleLocalDataSource.getNextArticle(params.catId).first()
        /**
         * Only the first record's timestamp is read; an empty list gives null, which always forces
         * a fetch.
         */
        val lastFetched = cached.firstOrNull()?.nextArticleFeedInfoEntity?.lastFetchedTimestamp
        /**
         * Example: a threshold of 30 minutes becomes 1,800,000 ms, so a list stored 31 minutes ago
         * is older than that and gets fetched again.
         */
        val threshold = TimeUnit.MINUTES.toMillis(nextArticleConfig.nextArticleRefreshThresholdInMins)
        if (lastFetched == null || System.currentTimeMillis() - lastFetched > threshold) {
            if (cached.isNotEmpty()) {
                // Stale but present records are shown while the request runs; with nothing stored,
                // only Loading precedes the fetch.
                emit(CitySelectionIdle(cached))
            }
            try {
                // Taken before the request, so the stored age counts from when the fetch began.
                val fetchedAt = System.currentTimeMillis()
                // The API takes the category id then the story id (its path is /{catId}/story/{storyId}).
                val response = nextArticleRemoteDataSource.fetchNextArticles(params.catId, params.storyId)
                val records = response.nextArticles.map { it.toNextArticleFeed(params, dateFormatter, fetchedAt) }
                nextArticleLocalDataSource.saveNextArticles(params.catId, records)
                // Counts are refreshed with the story ids of the saved records, and only after the
                // save.
                activitiesCountDelegate.refreshActivitiesCountUseCase(records.map { it.nextArticleFeedItemEntity.storyId })
            } catch (e: CancellationException) {
                // Rethrowing keeps coroutine cancellation from being reported as a Failure; any
                // other exception from fetching, mapping, saving or the counts call lands in the
                // next branch.
                throw e
            } catch (e: Exception) {
                emit(Failure(e))
                return@flow
            }
        }
        /**
         * Reached both with a fresh cache and after a successful fetch; every later value the
         * store emits becomes a new Success.
         */
        emitAll(nextArticleLocalDataSource.getNextArticle(params.catId).map { Success(it) })
    }
}
