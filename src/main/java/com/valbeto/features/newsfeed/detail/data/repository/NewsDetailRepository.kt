/*
 * Serves the story page from the local news_detail table, refreshing that table from the server
 * and combining each stored story with its activity counts. getNewsDetail and checkNewBlogUpdates
 * both write the server answer into the table. getNewsDetail's flow then re-emits what the table
 * holds, so a blog check also reaches a page that is collecting it. The counts cover the story
 * plus its related stories, and the delegate's refresh reaches the page only through the counts
 * table.
 */
package com.valbeto.features.newsfeed.detail.data.repository

import app.activities.ActivitiesCountsRepository as ActivitiesCountLocalDataSource
import app.date.IsoDateParser as DateFormatter
import app.result.CitySelectionIdle
import app.result.Failure
import app.result.Loading
import app.result.Result
import app.result.Success
import app.session.DependencyContainer
import com.valbeto.features.newsfeed.detail.data.datasource.local.FeedbackLocalDataSource
import com.valbeto.features.newsfeed.detail.data.datasource.local.NewsDetailLocalDataSource
import com.valbeto.features.newsfeed.detail.data.datasource.remote.NewsDetailRemoteDataSource
import com.valbeto.libraries.appcoredatabase.newsdetail.NewsDetailEntity
import com.valbeto.libraries.appcoredatabase.socialscommons.ActivitiesCountsEntity
import com.valbeto.libraries.newscommonmodels.detail.data.Blog
import com.valbeto.libraries.newscommonmodels.detail.data.BlogItem
import com.valbeto.libraries.newscommonmodels.detail.data.FeedbackInfo
import com.valbeto.libraries.newscommonmodels.detail.data.NewsDetailData
import com.valbeto.libraries.newscommonmodels.detail.data.NewsDetailDataItem
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json

/**
 * The story page's data: the story from the server, kept in the news_detail table and read back
 * from it with the activity counts of the story and its related stories; the story's content
 * feedback; the blog updates of a live story.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class NewsDetailRepository(
    private val newsDetailLocalDataSource: NewsDetailLocalDataSource,
    private val newsDetailRemoteDataSource: NewsDetailRemoteDataSource,
    private val feedbackLocalDataSource: FeedbackLocalDataSource,
    private val activitiesCountDelegate: DependencyContainer,
    private val activitiesCountLocalDataSource: ActivitiesCountLocalDataSource,
    private val dateFormatter: DateFormatter,
) {

    /**
     * Used to decode the blog element of a server answer.
     */
    private val json = Json {
        isLenient = true
        ignoreUnknownKeys = true
    }

    /**
     * Emits Loading, then the stored copy (as data while loading) if there is one, then fetches the
     * story, stores it, refreshes the counts of the story and its related stories and emits the
     * stored story as Success on every change of it or its counts. A failed fetch emits Failure
     * and ends the flow.
     */
    fun getNewsDetail(storyId: Long): Flow<Result<NewsDetailData>> = flow {
        emit(Loading)
        // One snapshot of the stored row; null when the story has never been stored.
        val cached = newsDetailLocalDataSource.getNewsDetail(storyId).first()
        if (cached != null) {
            // first() waits for one emission of the counts, so the cached copy carries whatever
            // counts were stored earlier.
            emit(CitySelectionIdle(cached.withCounts(activityStoryIds(cached)).first()))
        }
        try {
            val response = newsDetailRemoteDataSource.getNewsDetail(storyId)
            val entity = response.toNewsDetailEntity(dateFormatter)
            // Stored before the counts refresh, and the final flow reads this stored row, not the
            // response.
            newsDetailLocalDataSource.insertNewsDetail(entity)
            // The counts come back through the activities_counts table; a failed refresh is
            // reported by the use case and the story still shows.
            activitiesCountDelegate.refreshActivitiesCountUseCase(activityStoryIds(entity))
        } catch (e: CancellationException) {
            // Rethrown so that a cancelled collector stops instead of receiving a Failure.
            throw e
        } catch (e: Exception) {
            // Errors from the fetch, conversion, insert or counts refresh land here. A cached copy
            // already emitted stays the last data the collector saw.
            emit(Failure(e))
            // Ends the flow, so after a failure no live updates from the table follow.
            return@flow
        }
        // filterNotNull skips moments when the row is absent. flatMapLatest drops the previous
        // row's counts subscription, so counts always follow the related stories of the newest
        // row.
        emitAll(
            newsDetailLocalDataSource.getNewsDetail(storyId).filterNotNull()
                .flatMapLatest { it.withCounts(activityStoryIds(it)) }
                .map { Success(it) }
        )
    }

    /**
     * Related stories are stored as JSON text; a null column is read as "[]", meaning no related
     * stories.
     */
    private fun activityStoryIds(entity: NewsDetailEntity): List<Long> =
        getNewsDetailActivityStoryIds(entity.storyId, getRelatedNewsStories(entity.relatedArticles ?: "[]"))

    /**
     * Each counts emission rebuilds the page data from this row and the new counts.
     */
    private fun NewsDetailEntity.withCounts(storyIds: List<Long>): Flow<NewsDetailData> =
        getActivityCount(storyIds).map { NewsDetailDataItem(this, it).toNewsDetailData() }

    /**
     * Reads the counts of the given story ids from the activities_counts table.
     */
    fun getActivityCount(storyIds: List<Long>): Flow<List<ActivitiesCountsEntity>> =
        activitiesCountLocalDataSource.activitiesCountsDao.getActivitiesByStoryIds(storyIds)

    /**
     * Asks the server for the story again with its refresh token, stores the answer and returns
     * the blog updates whose ids are not among [oldBlogIds].
     */
    suspend fun checkNewBlogUpdates(storyId: Long, refreshToken: String?, oldBlogIds: List<Long>): Result<List<BlogItem>> {
        // Nothing here catches, so fetch or insert errors propagate to the caller; this method
        // only ever returns Success.
        val response = newsDetailRemoteDataSource.getNewsDetail(storyId, refreshToken)
        // Storing the answer lets a running getNewsDetail flow pick up the new story through the
        // table.
        newsDetailLocalDataSource.insertNewsDetail(response.toNewsDetailEntity(dateFormatter))
        // A missing blog, updates or data gives null, which the next line treats as no updates.
        val updates = response.blog?.let { json.decodeFromJsonElement(Blog.serializer(), it) }?.updates?.data
        // Keeps only unseen ids: updates 5, 6 and 7 with oldBlogIds [5, 6] return just 7.
        return Success(updates.orEmpty().filter { it.blogId !in oldBlogIds })
    }

    /**
     * Stores the plans JSON on the story's row.
     */
    suspend fun updatePromptWithPlans(storyId: Long, plansJson: String) =
        newsDetailLocalDataSource.updatePromptWithPlans(storyId, plansJson)

    /**
     * Records the executed flag of the metered paywall prompt on the story's row.
     */
    suspend fun markMeteredPaywallPromptExecuted(storyID: Long, executed: Boolean) =
        newsDetailLocalDataSource.markMeteredPaywallPromptExecuted(storyID, executed)

    suspend fun getFeedbackData(contentId: String, newsTitle: String): String =
        feedbackLocalDataSource.getFeedbackData(contentId, newsTitle)

    suspend fun getFeedback(storyId: Long, contentType: String): FeedbackInfo? =
        feedbackLocalDataSource.getFeedbackForStory(storyId, contentType)

    /**
     * Converted to the table entity before saving.
     */
    suspend fun saveFeedback(feedbackInfo: FeedbackInfo) =
        feedbackLocalDataSource.saveFeedbackToDb(feedbackInfo.toFeedbackEntity())
}
