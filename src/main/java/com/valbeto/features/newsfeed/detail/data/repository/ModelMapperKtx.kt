/*
 * Converts news-detail, feedback and next-article data between remote DTOs, entity rows and the
 * models built from them. On the way in, nested objects are kept as strings via toString and ISO
 * date strings are parsed; on the way out, those strings are decoded back with one shared lenient
 * Json instance. Feedback questions round-trip as a JSON array in a single column. The usual path
 * is DTO to entity through toNewsDetailEntity or toNextArticleFeed, then entity to model through
 * toNewsDetailData or toNewsFeedParsedDataModel.
 */
package com.valbeto.features.newsfeed.detail.data.repository

import kotlinx.serialization.json.JsonBuilder as e
import kotlinx.serialization.builtins.ListSerializer
import app.color.HexColor
import app.database3.NextArticleFeed as NextArticleFeedRecord
import app.date.IsoDateParser
import app.date.ShortDateFormatter
import app.uicomponents.models.ComponentType
import app.uicomponents.models.ValueModel
import com.valbeto.features.newsfeed.detail.data.datasource.remote.NewsDetailDTO
import com.valbeto.features.newsfeed.detail.data.datasource.remote.NextArticleDTO
import com.valbeto.libraries.appcoredatabase.feedback.FeedbackEntity
import com.valbeto.libraries.appcoredatabase.newsdetail.NewsDetailEntity
import com.valbeto.libraries.appcoredatabase.nextarticle.NextArticleFeedInfoEntity
import com.valbeto.libraries.appcoredatabase.nextarticle.NextArticleFeedItemEntity
import com.valbeto.libraries.appcoredatabase.socialscommons.ActivitiesCountsEntity
import com.valbeto.libraries.newscommonmodels.detail.data.Author
import com.valbeto.libraries.newscommonmodels.detail.data.Blog
import com.valbeto.libraries.newscommonmodels.detail.data.BytePlusMetaData
import com.valbeto.libraries.newscommonmodels.detail.data.Category
import com.valbeto.libraries.newscommonmodels.detail.data.FeedbackInfo
import com.valbeto.libraries.newscommonmodels.detail.data.Header
import com.valbeto.libraries.newscommonmodels.detail.data.Location
import com.valbeto.libraries.newscommonmodels.detail.data.NewsDetailData
import com.valbeto.libraries.newscommonmodels.detail.data.NewsDetailDataItem
import com.valbeto.libraries.newscommonmodels.detail.data.Podcast
import com.valbeto.libraries.newscommonmodels.detail.data.Prompt
import com.valbeto.libraries.newscommonmodels.detail.data.Question
import com.valbeto.libraries.newscommonmodels.detail.data.VideoSummary
import com.valbeto.libraries.newscommonmodels.feed.dto.StoryItemDTO
import com.valbeto.libraries.newscommonmodels.feed.ui.model.ActivityCounts
import com.valbeto.libraries.newscommonmodels.feed.ui.model.FeedBlog
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel
import com.valbeto.libraries.subscriptioncommons.data.repository.PaywallStatsData
import kotlinx.serialization.KSerializer

/**
 * Single Json instance used by every decode and encode here, so all mappers share the same parsing
 * rules.
 */
private val json = kotlinx.serialization.json.Json { configureJson(this) }

/**
 * ignoreUnknownKeys lets stored or remote JSON carry fields the model classes lack without
 * throwing, and isLenient accepts loosely formatted input such as unquoted string values.
 */
private fun configureJson(builder: e) = builder.apply {
    ignoreUnknownKeys = true
    isLenient = true
}

/**
 * Related ids keep their order and the current story id goes last, so storyId 7 with related ids
 * [3, 5] gives [3, 5, 7], and an empty list gives [7]; duplicates are not removed.
 */
fun getNewsDetailActivityStoryIds(storyId: Long, relatedStories: List<StoryItemDTO>): List<Long> {
    val ids = relatedStories.map { it.storyId }.toMutableList()
    ids.add(storyId)
    return ids
}

/**
 * Decodes a JSON array of stories; malformed input makes decodeFromString throw.
 */
fun getRelatedNewsStories(relatedArticlesJsonString: String): List<StoryItemDTO> =
    json.decodeFromString(ListSerializer(StoryItemDTO.serializer()), relatedArticlesJsonString)

/**
 * Decodes the receiver string with the shared Json instance; decoding errors propagate to the
 * caller.
 */
private inline fun <reified T> String.parseWith(serializer: KSerializer<T>): T {
    return json.decodeFromString(serializer, this)
}



/**
 * Only the question list is transformed, encoded as a JSON array string into response so
 * toFeedbackInfo can decode it back.
 */
suspend fun FeedbackInfo.toFeedbackEntity(): FeedbackEntity {
    return FeedbackEntity(
        contentId = this.contentId,
        contentType = this.contentType,
        response = json.encodeToString(ListSerializer(Question.serializer()), this.questions),
        timestamp = this.timestamp
    )
}

suspend fun FeedbackEntity.toFeedbackInfo(): FeedbackInfo {
    // A null response gives an empty question list, but a non-null malformed string still throws.
    val questions: List<Question> = this.response?.let { json.decodeFromString(ListSerializer(Question.serializer()), it) }
        ?: listOf()

    return FeedbackInfo(
        contentId = this.contentId,
        contentType = this.contentType,
        questions = questions,
        timestamp = this.timestamp
    )
}

/**
 * Arguments are positional, so their order must match the NewsDetailData constructor. Each JSON
 * string column is decoded into its model, nullable columns stay null, and a missing
 * relatedArticles becomes an empty list.
 */
suspend fun NewsDetailDataItem.toNewsDetailData(): NewsDetailData {
    return this.newsDetailEntity.run {
        NewsDetailData(
            this.storyId,
            this.templateType,
            this.shareUri,
            this.publishTime,
            this.modifiedTime,
            this.videoPublishedTime,
            this.category.parseWith(Category.serializer()),
            this.author?.parseWith(Author.serializer()),
            this.location?.parseWith(Location.serializer()),
            this.header.parseWith(Header.serializer()),
            this.templateContent.parseWith(ListSerializer(ComponentType.COMPONENT_TYPE)) as List<ValueModel>,
            this.videoSummary?.parseWith(VideoSummary.serializer()),
            this.relatedArticles?.parseWith(ListSerializer(StoryItemDTO.serializer())) ?: emptyList(),
            activityCounts,
            this.prompt?.parseWith(Prompt.serializer()),
            this.articleLockType,
            this.promptExecuted,
            this.paywallStats?.parseWith(PaywallStatsData.serializer()),
            this.podcast?.parseWith(Podcast.serializer()),
            this.blog?.parseWith(Blog.serializer()),
            this.storyRefreshToken
        )
    }
}

/**
 * publishTime goes through parseIsoOrThrow, so a bad value fails the whole mapping. Blank modified
 * and video times become null instead of being parsed. A fixed false follows articleLockType, so
 * every freshly mapped entity starts with that flag unset.
 */
suspend fun NewsDetailDTO.toNewsDetailEntity(dateParser: IsoDateParser): NewsDetailEntity {
    return NewsDetailEntity(
        this.storyId,
        this.category.toString(),
        this.author?.toString(),
        this.location?.toString(),
        templateType = this.templateType,
        this.header.toString(),
        this.templateContent.toString(),
        this.shareUri,
        dateParser.parseIsoOrThrow(this.publishTime),
        this.modifiedTime?.takeIf { !it.isBlank() }?.let { dateParser.parseIsoInBackground(it) },
        this.videoPublishedTime?.takeIf { !it.isBlank() }?.let { dateParser.parseIsoInBackground(it) },
        this.relatedArticles?.toString(),
        this.videoSummary?.toString(),
        this.prompt?.toString(),
        this.articleLockType,
        false,
        this.paywallStats?.toString(),
        this.podcast?.toString(),
        this.blog?.toString(),
        this.srt
    )
}

suspend fun NextArticleFeedRecord.toNewsFeedParsedDataModel(
    shortDateFormatter: ShortDateFormatter
): NewsFeedParsedDataModel {
    // Decoded with the newscommonmodels.data Category, not the detail Category, because the feed
    // model takes its id, names, image and color as separate arguments.
    val category = this.nextArticleFeedInfoEntity.nextArticleCategory?.let {
        json.decodeFromString(com.valbeto.libraries.newscommonmodels.data.Category.serializer(), it)
    }

    return this.nextArticleFeedItemEntity.run {
        // Feed position 0 and a null third argument are fixed. A missing category leaves its five
        // fields null. The activity counts keep only the bookmark value, or are null when no
        // counts entity exists.
        NewsFeedParsedDataModel(
            this.storyId,
            0,
            null,
            category?.id,
            category?.nameEn,
            category?.displayName,
            category?.img,
            category?.color?.let { HexColor(it) },
            this.shareUri,
            this.publishTime,
            this.modifiedTime,
            this.videoPublishedTime,
            header.parseWith(Header.serializer()),
            nextArticleFeedInfoEntity.isShowLocalCatLink,
            activitiesCountsEntity?.let { ActivityCounts(it.bookmark) },
            this.articleLockType,
            podcast = this.podcast?.parseWith(Podcast.serializer()),
            blog = this.blog?.parseWith(FeedBlog.serializer()),
            bpMetaData = this.bpMetaData?.parseWith(BytePlusMetaData.serializer())
        ).apply {
            // this@run names the item entity, since inside apply this is the new model. The
            // formatted modified time is computed once and cached on the model.
            cacheFormattedModifiedTime = this@run.modifiedTime?.let { shortDateFormatter.formatAsync(it) }
        }
    }
}

/**
 * Builds a record in three parts. The info entity links the viewed story and screen category from
 * params to the next story id and stores lastFetchedTimeStamp. The item entity holds the next
 * article with a null templateType. The counts entity starts at 0 and false.
 */
suspend fun NextArticleDTO.toNextArticleFeed(
    params: NextArticleRepository.NextArticleApiParams,
    dateParser: IsoDateParser,
    lastFetchedTimeStamp: Long
): NextArticleFeedRecord {
    return NextArticleFeedRecord(
        NextArticleFeedInfoEntity(
            storyId = params.storyId,
            screenCatId = params.catId,
            nextArticleId = this.storyId,
            nextArticleCategory = this.category?.toString(),
            isShowLocalCatLink = this.isShowLocalCatLink,
            lastFetchedTimestamp = lastFetchedTimeStamp
        ),
        NextArticleFeedItemEntity(
            storyId = this.storyId,
            templateType = null,
            header = this.header.toString(),
            shareUri = this.shareUri,
            publishTime = dateParser.parseIsoOrThrow(this.publishTime),
            modifiedTime = this.modifiedTime?.takeIf { !it.isBlank() }?.let { dateParser.parseIsoInBackground(it) },
            videoPublishedTime = this.videoPublishedTime?.takeIf { !it.isBlank() }?.let { dateParser.parseIsoInBackground(it) },
            articleLockType = this.articleLockType,
            podcast = this.podcast?.toString(),
            blog = this.blog?.toString(),
            bpMetaData = this.bpMetaData?.toString()
        ),
        ActivitiesCountsEntity(this.storyId, 0L, false)
    )
}
