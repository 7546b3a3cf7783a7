/*
 * Drives a news article detail screen. On construction it starts three loaders under one
 * cancellable parent job: one for the article, one for its feedback widget and one for its social
 * activity counts. Each loader writes to its own LiveData. Whenever the article or the feedback
 * arrives, a merge step adds the feedback widget and any next-article items to the mediated
 * article items and publishes the result as uiData. User actions become use case calls and
 * one-shot Event values on the navigation and share-state streams. Scroll and visibility callbacks
 * drive telemetry, the share nudge and read marking, and they do nothing until a successful load.
 */
package com.valbeto.features.newsfeed.detail.ui

import app.registry3.toDeepLink
import android.content.Context
import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.ads2.AdEventTracker
import app.webbridge.BaseWebBridgeViewModel
import app.cache.BookmarkRequest
import app.cache.BookmarkResult
import app.cache.BookmarkStoryUseCase
import app.uicomponents.models.ComponentModel
import jobs.JobCancelHelper.cancel
import app.tracking.DayEventTracker
import tracking.events.DispatcherBinder
import tracking.events.DispatcherRouter
import app.base.Event
import app.features2.FeatureResolver as FeatureConfig
import app.remoteconfig.AppConfigKey as FeatureConfigKeys
import app.feedback3.FeedbackUpdateInfo
import app.image2.ImageSize
import app.prefs.UpdateQuestionsUseCase
import app.config.keys.RemoteConfigKeys
import app.config.keys.value
import app.result.Failure
import app.result.Result
import app.result.Success
import app.result.unwrapOrNull as getOrNull
import app.screen3.ScreenInfo
import app.subscription7.SubscriptionTelemetry
import app.subscription4.GetOfferDataUseCase
import app.subscription4.OfferDataRequestParams
import util.DateUtils
import app.repository.BaseBridgeRepository as BaseWebBridgeRepository
import com.valbeto.features.newsfeed.R
import com.valbeto.features.newsfeed.detail.domain.AddSubsPlanUseCase
import com.valbeto.features.newsfeed.detail.domain.ArticleFontRepository
import com.valbeto.features.newsfeed.detail.domain.CheckBlogUpdatesUseCase
import com.valbeto.features.newsfeed.detail.domain.ContentFeedbackDataUseCase
import com.valbeto.features.newsfeed.detail.domain.FeedbackMergeUseCase
import com.valbeto.features.newsfeed.detail.domain.FeedbackPersistUseCase
import com.valbeto.features.newsfeed.detail.domain.FeedbackUpdateUseCase
import com.valbeto.features.newsfeed.detail.domain.FetchFeedbackUseCase
import com.valbeto.features.newsfeed.detail.domain.FetchNewsDetailUseCase
import com.valbeto.features.newsfeed.detail.domain.MarkMeteredPaywallPromptUseCase
import com.valbeto.features.newsfeed.detail.domain.NewsDetail
import com.valbeto.features.newsfeed.detail.domain.NewsDetailActivityCountUseCase
import com.valbeto.features.newsfeed.detail.domain.NewsDetailInfo
import com.valbeto.features.newsfeed.detail.domain.NewsDetailResultMediatorUseCase
import com.valbeto.features.newsfeed.detail.domain.NewsDetailShareUseCase
import com.valbeto.features.newsfeed.detail.domain.NextArticleMergeUseCase
import com.valbeto.features.newsfeed.detail.domain.NextArticleUseCase
import com.valbeto.features.newsfeed.detail.domain.ShareInfo
import com.valbeto.features.newsfeed.detail.telemetry.NewsDetailTelemetry
import com.valbeto.features.newsfeed.feed.domain.MarkStoryReadUseCase
import com.valbeto.features.newsfeed.feed.ui.models.ShareNudgeState
import com.valbeto.libraries.actions.data.LoginFlowControllerDeepLinkData
import com.valbeto.libraries.actions.data.NewsDetailDeepLinkData
import com.valbeto.libraries.actions.data.PodcastMiniDeepLinkData
import com.valbeto.libraries.actions.data.WebFullDeepLinkData
import com.valbeto.libraries.markupprocessor.markup.models.HyperlinkMarkup
import com.valbeto.libraries.newscommonmodels.data.ShareDataNews
import com.valbeto.libraries.newscommonmodels.data.domain.CategoryDeepLinkUseCase
import com.valbeto.libraries.newscommonmodels.data.domain.MediaPreviewDeepLinkUseCase
import com.valbeto.libraries.newscommonmodels.data.domain.NewsFeedShareModel
import com.valbeto.libraries.newscommonmodels.data.domain.NewsShareUseCase
import com.valbeto.libraries.newscommonmodels.data.domain.OpenNewsDetailUseCase
import com.valbeto.libraries.newscommonmodels.data.domain.PreviewDeepLinkData
import com.valbeto.libraries.newscommonmodels.detail.data.Prompt
import com.valbeto.libraries.newscommonmodels.detail.data.Question
import com.valbeto.libraries.newscommonmodels.feed.ui.model.ActivityCounts
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel
import com.valbeto.libraries.newscommonmodels.ktx.toContentTelemetryData
import com.valbeto.libraries.newscommonmodels.telemetry.BookmarkTelemetry
import com.valbeto.libraries.subscriptioncommons.data.OfferPlan
import com.valbeto.libraries.subscriptioncommons.data.repository.PaywallStatsData
import com.valbeto.libraries.uicomponents.models.ImageUiComponent
import com.valbeto.libraries.uicomponents.models.VideoUiComponent
import com.valbeto.tracking.ContentTelemetryData
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The deep-link data fixes the story for the ViewModel's whole life: every fetch, save and
 * telemetry call reads storyId from it. Most of those calls convert it with toLong(), so a
 * non-numeric storyId throws there, while handleNewsFeedClicked uses toLongOrNull.
 * dayEventTracking is used once in init. The three parameters without val go straight to
 * BaseWebBridgeViewModel.
 */
class NewsDetailViewModel(
    private val appContext: Context,
    private val newsDetailDeepLinkData: NewsDetailDeepLinkData,
    private val fetchNewsDetailUseCase: FetchNewsDetailUseCase,
    private val newsShareUseCase: NewsShareUseCase,
    private val newsDetailShareUseCase: NewsDetailShareUseCase,
    private val openNewsDetailUseCase: OpenNewsDetailUseCase,
    private val fetchFeedbackUseCase: FetchFeedbackUseCase,
    private val feedbackMergeUseCase: FeedbackMergeUseCase,
    private val feedbackUpdateUseCase: FeedbackUpdateUseCase,
    private val feedbackPersistUseCase: FeedbackPersistUseCase,
    private val nextArticleUseCase: NextArticleUseCase,
    private val nextArticleMergeUseCase: NextArticleMergeUseCase,
    private val newsDetailResultMediatorUseCase: NewsDetailResultMediatorUseCase,
    internal val mediaPreviewDeepLinkUseCase: MediaPreviewDeepLinkUseCase,
    private val contentFeedbackDataUseCase: ContentFeedbackDataUseCase,
    private val newsDetailTelemetry: NewsDetailTelemetry,
    private val updateQuestionsUseCase: UpdateQuestionsUseCase,
    private val categoryDeepLinkUseCase: CategoryDeepLinkUseCase,
    private val articleFontRepository: ArticleFontRepository,
    dayEventTracking: DayEventTracker,
    private val newsDetailActivityCountUseCase: NewsDetailActivityCountUseCase,
    trackingDataUseCase: DispatcherRouter,
    categoryOpenUseCase: DispatcherBinder,
    baseBridgeRepository: BaseWebBridgeRepository,
    private val bookmarkUseCase: BookmarkStoryUseCase,
    private val screenInfo: ScreenInfo,
    private val bookmarkTelemetry: BookmarkTelemetry,
    private val subscriptionTelemetry: SubscriptionTelemetry,
    private val markMeteredPaywallPromptUseCase: MarkMeteredPaywallPromptUseCase,
    private val markStoryReadUseCase: MarkStoryReadUseCase,
    private val checkBlogUpdatesUseCase: CheckBlogUpdatesUseCase,
    private val adsTelemetry: AdEventTracker,
    private val offerDataUseCase: GetOfferDataUseCase,
    private val addSubsPlanUseCase: AddSubsPlanUseCase,
    private val termsAndConditionURL: String,
) : BaseWebBridgeViewModel(trackingDataUseCase, categoryOpenUseCase, baseBridgeRepository) {

    // Read once when the ViewModel is built, so a remote-config change only affects screens opened
    // later. onArticleScrolled compares the deepest scroll against it before marking the story
    // read.
    private val readScrollQualifyPercentage: Int =
        RemoteConfigKeys.READ_SCROLL_QUALIFY_PERCENTAGE.value.toInt()

    // Follows the stored font size as a flow. distinctUntilChanged drops repeats and filterNotNull
    // drops unset values before getStyle maps the size to a style resource. Each style is wrapped
    // in a new Event so the observer handles a font change once.
    val fontStyle: LiveData<Event<Int>> = articleFontRepository
        .getFontSizeAsFlow()
        .distinctUntilChanged()
        .filterNotNull()
        .map { Event(getStyle(it)) }
        .asLiveData()

    // Final merged items, with the feedback widget and next articles added, that the screen
    // renders through uiData; only mergeData writes it.
    private val _data = MutableLiveData<Result<NewsDetailUiData>>()

    // Raw detail result from fetchNewsDetailUseCase. Telemetry, bookmark, podcast and ad calls
    // read the article from here through newsDetailLiveData. startBlogUpdateCheckJob reads the
    // blog ids and the refresh token from it.
    private val _newsDetailData: MutableLiveData<Result<NewsDetailInfo>> = MutableLiveData()
    // Mediated UI form of the latest raw result, before merging. mergeData reads only this field,
    // so a merge that runs before the first detail arrives publishes nothing.
    private val _newsDetailDataLiveData: MutableLiveData<Result<NewsDetailUiData>> =
        MutableLiveData()
    // Latest successful feedback component. mergeFeedback, onFeedbackUpdate and
    // updateFeedbackComponent all read the current question list from here.
    internal val _feedbackLiveData = MutableLiveData<Result<DataItem.FeedbackDataComponent?>>()
    // Next-article items written by fetchNextArticles; mergeNextArticle adds nothing while this is
    // null or not a success.
    private val _nextArticleLiveData = MutableLiveData<Result<List<DataItem>>>()

    private val _newsDetailSocialActivityCountLiveData = MutableLiveData<ActivityCounts>()
    // Nullable so the value can be cleared; both nudge paths post the same shareNudgeData
    // instance.
    private val _shareNudgeLiveData = MutableLiveData<ShareNudgeState?>()
    private val _paywallNudgeLiveData = MutableLiveData<Event<NudgeData>>()
    // Internal, so code elsewhere in the module can set the floating button state; the screen
    // reads it through the read-only view below.
    internal val _floatingBlogUpdateLiveData: MutableLiveData<Event<FloatingActionButtonState>> =
        MutableLiveData()
    val floatingBlogUpdateLiveData: LiveData<Event<FloatingActionButtonState>> =
        _floatingBlogUpdateLiveData

    private val newsDetailLiveData: LiveData<Result<NewsDetailInfo>> = _newsDetailData
    val newsDetailSocialActivityCountLiveData: LiveData<ActivityCounts> =
        _newsDetailSocialActivityCountLiveData

    val uiData: LiveData<Result<NewsDetailUiData>> = _data
    // Exposed as MutableLiveData, so the screen can also write the nudge state back.
    val shareNudgeLiveData: MutableLiveData<ShareNudgeState?> = _shareNudgeLiveData
    // The single instance posted by both the scroll-depth path and the time-spent path.
    val shareNudgeData = ShareNudgeState(false)
    val paywallNudgeLiveData: LiveData<Event<NudgeData>> = _paywallNudgeLiveData

    // Parent of the three loaders started by fetchNewsDetailData; cancelling it stops all of them
    // at once.
    private var fetchDataJob: Job? = null
    // Only the most recent merge is kept, because mergeData cancels the previous one before
    // launching a new one.
    private var mergeDataJob: Job? = null
    // Null until a blog check has been assigned. enableBlogAutoRefresh treats null as blog
    // auto-refresh not being in use.
    private var checkBlogUpdatesJob: Job? = null

    // Each emission refetches the article through flatMapLatest in fetchNewsDetail. replay = 1
    // keeps the latest emission, so a collector that starts after refreshNewsDetail has emitted
    // still receives it. This covers a collector relaunched by retry.
    private val refreshTrigger = MutableSharedFlow<Unit>(replay = 1)
    // Set by the first qualifying next-article fetch, so later calls of fetchNextArticles start no
    // second request.
    private val isNextArticleFetchComplete = AtomicBoolean(false)
    private val isFirstDetailLoadSuccess = AtomicBoolean(false)
    // Guards handleShareNudgeTimeSpent so that at most one timer is started per ViewModel.
    private val isShareNudgeCalled = AtomicBoolean(false)
    // Pending request to scroll to the first blog or paywall item. It is set from the deep link in
    // init, by scrollToTopBlogPost or by a forced refresh. Only checkIfBlogScrollingRequired
    // clears it, and only once merged data exists.
    private val shouldScrollToFirstBlogItem = AtomicBoolean(false)
    private val oneTimeGenericLiveUpateButtonShown = AtomicBoolean(false)

    // Carries the adapter index to scroll to, or -1 when the wanted item is absent.
    private val _scrollToTopBlogLiveData = MutableLiveData<Event<Int>>()
    val scrollToTopBlogLiveData: LiveData<Event<Int>> = _scrollToTopBlogLiveData

    // Starts true and is flipped to false by the first checkToOpenVideoDetail call, whether or not
    // a video was opened.
    private var isFirstCheckToOpenVideoDetail = AtomicBoolean(true)
    // Deepest scroll percentage seen for the loaded article. It is reported on hide and checked
    // against the read threshold. It resets to 0 when scroll events arrive with no usable detail.
    private var maxVerticalScrollPercentage: Int = 0
    private var verticalScrollPercentage = 0
    // Share of merged items that belong to the article rather than the next-article section. It
    // stays 1.0 until a next-article merge succeeds.
    private var contentToNextArticleRatio: Float = 1.0f
    // Last feedback component persisted by saveFeedback, compared with == so an unchanged widget
    // is not saved again.
    private var lastSavedFeedbackValue: DataItem.FeedbackDataComponent? = null
    // Set once the read request has been sent, so onArticleScrolled does not send it again.
    private var markStoryReadAlready: Boolean = false

    // Separate stream for opening another article from the next-article list. Its initial Event
    // goes through getContentIfNotHandled right away, so the first delivery to an observer carries
    // no navigation.
    private val _navigationToDetailLiveData: MutableLiveData<Event<Any?>> =
        MutableLiveData(Event<Any?>(null).also { it.getContentIfNotHandled() })
    val navigationToDetailLiveData: LiveData<Event<Any?>> = _navigationToDetailLiveData

    private val _newsFeedShareState = MutableLiveData(NewsFeedSharedUiState())
    val newsFeedShareState: LiveData<NewsFeedSharedUiState> = _newsFeedShareState

    // General navigation stream for deep links: login, media preview, category, podcast and web
    // page. Its initial Event is consumed at construction like the one above.
    internal val _navigationLiveData: MutableLiveData<Event<Any?>> =
        MutableLiveData(Event<Any?>(null).also { it.getContentIfNotHandled() })
    val navigationLiveData: LiveData<Event<Any?>> = _navigationLiveData

    // Order matters. The loaders start first, then content-view tracking runs in its own
    // coroutine. Last, the scroll flag is set from the deep link, so the first
    // checkIfBlogScrollingRequired after data arrives can act on it. compareAndSet(false, true)
    // only raises the flag; a false or null scrollToLiveUpdate leaves it as it is.
    init {
        Timber.d("BlogX : NewsDetailViewmodel init")
        fetchNewsDetailData()
        viewModelScope.launch {
            dayEventTracking.trackContentViewed("Text Article")
        }
        if (newsDetailDeepLinkData.scrollToLiveUpdate == true) {
            shouldScrollToFirstBlogItem.compareAndSet(false, true)
        }
    }

    // Fetches offer data only for a BLOCKER prompt whose sub-type is PAYWALL, and only when the
    // remote plans variant is anything other than "control". The variant is read with an as cast,
    // so a value that is not a String throws ClassCastException. articleLockType is only logged.
    // Example: BLOCKER with PAYWALL and variant "control" skips the fetch; the same prompt with
    // any other variant calls fetchLatestOfferData.
    private fun checkForLockedArticleToShowPlans(
        storyId: Long,
        articleLockType: String?,
        prompt: Prompt?,
    ) {
        Timber.v(
            "OfferX : articleLockType : $articleLockType , viewType : ${prompt?.viewType}, subViewType : ${prompt?.subViewType}",
        )
        val liveArticleStatus = FeatureConfig[FeatureConfigKeys.PAYWALL_PLANS_VARIANT] as String

        if (prompt?.viewType == "BLOCKER" && prompt.subViewType == "PAYWALL" && liveArticleStatus != "control") {
            fetchLatestOfferData(
                storyId,
                newsDetailDeepLinkData.source,
                prompt,
            )
        }
    }

    // Shows a nudge only for a NUDGE prompt that has not already run. The first and second CTA are
    // taken by index with getOrNull. A prompt with one CTA therefore gives a null secondary text,
    // and a prompt with none gives two nulls. After posting the nudge it records the prompt as
    // executed for this story through markPromptExecuted.
    private fun checkForNudgePromptIfAny(
        storyId: Long,
        prompt: Prompt?,
        hasMeteredNudgeExecuted: Boolean,
        imageUrl: String?,
    ) {
        if (prompt?.viewType != "NUDGE") return
        if (hasMeteredNudgeExecuted) return

        val primaryCta = prompt.cta.getOrNull(0)
        val secondaryCta = prompt.cta.getOrNull(1)

        val nudgeData = NudgeData(
            prompt.header,
            prompt.subHead,
            primaryCta?.text,
            secondaryCta?.text,
            "Text Article",
            storyId,
            imageUrl,
        )

        _paywallNudgeLiveData.value = Event(nudgeData)
        markPromptExecuted(storyId, true)
    }

    // One-shot: compareAndSet(true, false) succeeds only on the first call, so later calls do
    // nothing, even if the first call found no detail loaded yet. When the deep link asks for the
    // video and the loaded header contains video, it opens the first header media item in the
    // media preview as a NEWS share.
    private fun checkToOpenVideoDetail() {
        if (isFirstCheckToOpenVideoDetail.compareAndSet(true, false) && newsDetailDeepLinkData.openVideoDetail) {
            val currentData = _newsDetailData.value
            val newsDetail = currentData?.getOrNull()?.newsDetail
            val headerMedia = newsDetail?.header

            if (headerMedia != null && headerMedia.containsVideo) {
                handleMediaItemClicked(
                    headerMedia.media[0],
                    NewsDetailFragment.IMAGE_SIZE_DETAIL,
                    "NEWS",
                    "Text Article",
                )
            }
        }
    }

    // Asks the use case for feedback email data. On Success it places the data in the share state
    // as a one-shot event; a failure leaves the state untouched. The !! relies on
    // _newsFeedShareState starting with a default instance and only ever being replaced by copies.
    private fun contentFeedbackData(
        contentId: String,
        newsTitle: String,
    ) {
        viewModelScope.launch {
            val result =
                contentFeedbackDataUseCase.invoke(
                    ContentFeedbackEmailRequestData(contentId, newsTitle),
                )

            if (result is Success) {
                _newsFeedShareState.value =
                    _newsFeedShareState.value!!.copy(
                        contentFeedbackData =
                            Event(
                                ContentFeedbackEmailData(contentId, result.data),
                            ),
                    )
            }
        }
    }

    // Cancels without clearing the field, so enableBlogAutoRefresh still sees a job and can
    // restart checks later.
    private fun endBlogUpdateCheckJob() {
        checkBlogUpdatesJob?.cancel()
    }

    // The unwrapped value from the use case must itself be a Success before it is stored and
    // merged. A null or failed value keeps the previous feedback. The questions update flow is
    // collected afterwards, so this coroutine stays active until that flow completes.
    private fun fetchFeedback() {
        // fetchDataJob ?: EmptyCoroutineContext makes this coroutine a child of the current loader
        // job, so fetchNewsDetailData's cancel reaches it. With no job set, the coroutine runs
        // directly in viewModelScope.
        viewModelScope.launch(fetchDataJob ?: EmptyCoroutineContext) {
            val result =
            fetchFeedbackUseCase(
                FetchFeedbackUseCase.Params(newsDetailDeepLinkData.storyId.toLong(), "textArticle"),
            )
            val feedback = result.getOrNull()
            if (feedback != null) {
                if (feedback is Success<*>) {
                    _feedbackLiveData.value = feedback
                    mergeData()
                }
            }
            updateQuestionsUseCase.invoke(Unit).collect {}
        }
    }

    // Collects the offer flow for this story and source. Every emission, whatever its content,
    // calls checkForNudgePromptIfAny with no image and hasMeteredNudgeExecuted set to false.
    private fun fetchLatestOfferData(
        storyId: Long,
        contentSpecificDynamicSource: String,
        prompt: Prompt?,
    ) {
        viewModelScope.launch {
            offerDataUseCase
                .invoke(
                    OfferDataRequestParams(
                        contentId = storyId.toString(),
                        source = contentSpecificDynamicSource,
                    ),
                ).collect {
                    checkForNudgePromptIfAny(storyId, prompt, false, null)
                }
        }
    }

    // The article is fetched only after refreshTrigger emits, and flatMapLatest cancels an
    // in-flight fetch when a new trigger arrives. onEach stores the raw result and its mediated
    // form before collect starts the merge, so mergeData always reads the newest value.
    private fun fetchNewsDetail() {
        viewModelScope.launch(fetchDataJob ?: EmptyCoroutineContext) {
            refreshTrigger
                .flatMapLatest {
                    fetchNewsDetailUseCase(newsDetailDeepLinkData.storyId.toLong())
                }.onEach {
                    _newsDetailData.value = it
                    _newsDetailDataLiveData.value = newsDetailResultMediatorUseCase(it)
                }.collect {
                    mergeData()
                }
        }
    }

    // Runs under fetchDataJob and copies each emitted count into the social activity LiveData.
    private fun fetchNewsDetailActivity() {
        viewModelScope.launch(fetchDataJob ?: EmptyCoroutineContext) {
            newsDetailActivityCountUseCase
                .invoke(
                    NewsDetailActivityCountUseCase.Params(
                        storyId = newsDetailDeepLinkData.storyId.toLong(),
                    ),
                ).collect {
                    _newsDetailSocialActivityCountLiveData.value = it.data
                }
        }
    }

    // Cancelling the previous job is how retry avoids stacking a second set of loaders; the three
    // fetches are launched as separate coroutines under that job.
    private fun fetchNewsDetailData() {
        fetchDataJob?.cancel()
        fetchDataJob =
            SupervisorJob(viewModelScope.coroutineContext[Job])
        fetchNewsDetail()
        fetchFeedback()
        fetchNewsDetailActivity()
    }

    // Skipped for blocker prompts and for articles without a category, and the AtomicBoolean lets
    // only the first qualifying call start a request. The deep link's catId, when present, takes
    // precedence over the article's own category id; a non-numeric catId throws in toLong. Results
    // go to _nextArticleLiveData for mergeNextArticle.
    private fun fetchNextArticles(detail: NewsDetail) {
        if (detail.prompt?.viewType == "BLOCKER") return
        val category = detail.category ?: return
        if (isNextArticleFetchComplete.compareAndSet(false, true)) {
            viewModelScope.launch {
                nextArticleUseCase
                    .invoke(
                        NextArticleUseCase.Params(
                            newsDetailDeepLinkData.catId?.toLong() ?: category.id,
                            newsDetailDeepLinkData.storyId.toLong(),
                        ),
                    ).collect {
                        _nextArticleLiveData.value = it
                    }
            }
        }
    }

    // Read by the screen; updateContentToNextArticleRatio shows how the value is computed.
    fun getContentToNextArticleRatio(): Float = contentToNextArticleRatio

    // region blog
    private fun showLiveUpdateFloatingActionButton() {
        _floatingBlogUpdateLiveData.value = Event(FloatingActionButtonState.GenericBlogState)
    }
    // end region

    fun getFontStyle(): Int = this.getStyle(articleFontRepository.getFontSize())

    // Maps a stored font size to a share-article style. 2 gives Medium and 3 gives Large. Every
    // other value, including 0, 1 or anything above 3, gives Small.
    internal fun getStyle(size: Int): Int =
        when (size) {
            2 -> {
                R.style.ShareArticleStyle_Medium
            }

            3 -> {
                R.style.ShareArticleStyle_Large
            }

            else -> {
                R.style.ShareArticleStyle_Small
            }
        }

    // Does nothing until a blog check job has been assigned. After that, visibility drives it:
    // visible cancels and relaunches the check, and hidden cancels it.
    fun enableBlogAutoRefresh(isVisibleToUser: Boolean) {
        Timber.d("BlogX : enableBlogAutoRefresh $isVisibleToUser")
        if (checkBlogUpdatesJob == null) return
        if (isVisibleToUser) {
            startBlogUpdateCheckJob()
        } else {
            endBlogUpdateCheckJob()
        }
    }

    // Returns null for a null date. Otherwise it formats through DateUtils.format with the UTC
    // zone name. The output is year-month-day, a literal T, then 24-hour time to the second, with
    // no zone suffix.
    private fun getModifiedTimeinFormat(date: Date?): String? = date?.let {
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
        DateUtils.format("UTC", format as SimpleDateFormat, it)
    }

    // Picks the thumbnail from the first header media item: a video's thumbUrl, falling back to
    // its url, or an image's url. An empty list or any other component type gives null.
    private fun getPodcastThumbUrl(model: NewsFeedParsedDataModel): String? =
        when (val c = model.header.media.firstOrNull()) {
            is VideoUiComponent -> c.thumbUrl ?: c.url
            is ImageUiComponent -> c.url
            else -> null
        }

    // Same rule as the feed-model overload, applied to the open article's header.
    private fun getPodcastThumbUrl(detail: NewsDetail): String? =
        when (val c = detail.header.media.firstOrNull()) {
            is VideoUiComponent -> c.thumbUrl ?: c.url
            is ImageUiComponent -> c.url
            else -> null
        }

    // Builds share data for a video in a next-article item. Arguments are positional, so their
    // order must match ShareDataNews. The title is passed twice and the content type is fixed to
    // Video. The publish time goes through a local formatter set to UTC, while the modified time
    // goes through getModifiedTimeinFormat. The defaults describe a detail-size image shared as
    // NEWS from the next-article section.
    internal fun getPreviewShareDataNews(
        imageSize: ImageSize = NewsDetailFragment.IMAGE_SIZE_DETAIL,
        shareType: String = "NEWS",
        source: String = "Next Article Section",
        model: NewsFeedParsedDataModel,
        video: VideoUiComponent,
    ): ShareDataNews {
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return ShareDataNews(
            model.header.title,
            model.shareUri,
            video.smallThumbUrl,
            model.categoryId,
            model.categoryDisplayName,
            model.categoryName,
            model.categoryImg,
            imageSize,
            shareType,
            source,
            model.storyId.toString(),
            model.header.title,
            null,
            "Video",
            format.format(model.publishTime),
            model.templateType,
            video.duration,
            video.caption,
            model.sectionCatName,
            getModifiedTimeinFormat(model.modifiedTime),
            bpAttributionData = model.bpMetaData?.attributionToken,
            webStoryUrl = model.webStoryAction?.androidUrl,
        )
    }

    // Sends the bookmark change and maps the outcome. SUCCESS shows a confirmation only when
    // adding a bookmark. NOT_LOGGED_IN navigates to login with the bookmark message. NO_INTERNET
    // reports the item position and the requested state. A Failure is posted as an activity-failed
    // event, and other results are ignored. position is null for the article's own bookmark.
    private fun handleBookmarkIconClicked(
        position: Int? = null,
        isBookmarked: Boolean,
        storyId: Long,
        entityType: String,
        clickTime: Long,
    ) {
        viewModelScope.launch {
            val result =
                bookmarkUseCase.invoke(BookmarkRequest(storyId, entityType, isBookmarked, clickTime))
            if (result is Success<*>) {
                when (result.data) {
                    BookmarkResult.SUCCESS -> {
                        if (isBookmarked) {
                            _newsFeedShareState.value =
                                _newsFeedShareState.value?.copy(
                                    showBookmarkSuccessMessage = Event(isBookmarked),
                                )
                        }
                    }

                    BookmarkResult.NOT_LOGGED_IN -> {
                        val loginPageNavigationData = LoginFlowControllerDeepLinkData(
                            source = screenInfo.section.orEmpty(),
                            loginMessage = appContext.getString(R.string.bookmark_artcile_login_info_text),
                        )
                        _navigationLiveData.value =
                            Event(loginPageNavigationData.toDeepLink())
                    }

                    BookmarkResult.NO_INTERNET -> {
                        _newsFeedShareState.value =
                            _newsFeedShareState.value?.copy(
                                bookmarkNoInternetState =
                                Event(
                                    BookmarkNoInternetState(
                                        position,
                                        isBookmarked,
                                    ),
                                ),
                            )
                    }

                    else -> Unit
                }
            } else if (result is Failure<*>) {
                _newsFeedShareState.value = _newsFeedShareState.value!!.copy(
                    newsDetailActivityFailedEvent = Event(result),
                )
            }
        }
    }

    // The threshold is read from remote config on every call, and zero or less turns this path
    // off. Otherwise every scroll at or past the threshold posts the nudge again. Example: with
    // 60, a scroll of 59 posts nothing and a scroll of 75 posts shareNudgeData. postValue lets
    // this run off the main thread.
    private fun handleShareNudgeScrollDepthData(verticalScrollPercentage: Int) {
        val shareNudgeQualifyingPercentage = RemoteConfigKeys.SHARE_NUDGE_SCROLL_PERCENTAGE.value.toLong()
        if (shareNudgeQualifyingPercentage > 0) {
            if (shareNudgeQualifyingPercentage <= verticalScrollPercentage) {
                _shareNudgeLiveData.postValue(shareNudgeData)
            }
        }
    }

    // Switches to the main thread because CountDownTimer delivers its callbacks through the Looper
    // of the thread that creates it. Only the first call starts a timer. The configured seconds
    // become milliseconds with a one-second tick: 30 seconds runs 30000 ms, then onFinish posts
    // the nudge. Zero or less starts no timer, and the guard stays set either way.
    private suspend fun handleShareNudgeTimeSpent() {
        withContext(Dispatchers.Main) {
            if (isShareNudgeCalled.compareAndSet(false, true)) {
                val shareNudgeTimeSpent = RemoteConfigKeys.SHARE_NUDGE_TIME_SPENT_SECONDS.value.toLong() // seconds
                if (shareNudgeTimeSpent > 0) {
                    val countDownTimer = object : CountDownTimer(shareNudgeTimeSpent * 1000, 1000) {
                        override fun onTick(millisUntilFinished: Long) = Unit

                        override fun onFinish() {
                            _shareNudgeLiveData.postValue(shareNudgeData)
                        }
                    }
                    countDownTimer.start()
                }
            }
        }
    }

    // Marks the story read, passing its modified time in epoch milliseconds, or null when the
    // article has none.
    private fun markStoryReadUseCase(detail: NewsDetail) {
        val storyId = detail.storyId
        val modifiedTime = detail.modifiedTime
        viewModelScope.launch {
            markStoryReadUseCase.invoke(
                MarkStoryReadUseCase.Param(
                    storyId,
                    true,
                    modifiedTime?.time,
                ),
            )
        }
    }

    // Cancels any running merge and starts a new one, so when feedback and detail arrive close
    // together only the last merge publishes. Feedback is applied before next articles, and the
    // result replaces uiData. If no mediated detail exists yet, nothing is published.
    internal suspend fun mergeData() {
        mergeDataJob?.cancel()
        mergeDataJob =
            viewModelScope.launch {
                _newsDetailDataLiveData.value?.let { news ->
                    val merged = mergeFeedback(news)
                    val merged2 = mergeNextArticle(merged)
                    _data.value = merged2
                }
            }
    }

    // Returns its input unchanged in four cases: no feedback, a detail that is not a success, a
    // blocker prompt, or a null result from the merge use case.
    private suspend fun mergeFeedback(newsDetailData: Result<NewsDetailUiData>): Result<NewsDetailUiData> {
        val feedbackComponent = _feedbackLiveData.value?.getOrNull() ?: return newsDetailData
        val ndDataItem = newsDetailData.getOrNull() ?: return newsDetailData

        // Not adding feedback component for blocker prompt
        if (ndDataItem.prompt?.viewType == "BLOCKER") {
            return newsDetailData
        }
        val params =
            FeedbackMergeUseCase.Params(
                feedbackComponent,
                ndDataItem,
            )
        return feedbackMergeUseCase(params) ?: newsDetailData
    }

    // Adds the next-article items with the same rule of falling back to the input as
    // mergeFeedback. It recomputes the content ratio from the merged result before returning it.
    private suspend fun mergeNextArticle(newsDetailData: Result<NewsDetailUiData>): Result<NewsDetailUiData> {
        _nextArticleLiveData.value ?: return newsDetailData
        val nextArticlesList = _nextArticleLiveData.value?.getOrNull() ?: return newsDetailData
        val ndDataItem = newsDetailData.getOrNull() ?: return newsDetailData
        val mergeUseCaseParams =
            NextArticleMergeUseCase.Params(
                newsDetailUiData = ndDataItem,
                nextArticleDataItems = nextArticlesList,
            )
        val merged = nextArticleMergeUseCase(mergeUseCaseParams)
        updateContentToNextArticleRatio(merged)

        return merged ?: newsDetailData
    }

    // Records an image click only for image components, and only once the article is loaded.
    private fun onArticleCarouselClick(
        mediaUiComponent: ComponentModel,
        currentPosition: Int,
    ) {
        val newsDetailInfo = newsDetailLiveData.value?.getOrNull()
        val newsDetail = newsDetailInfo?.newsDetail
        if (newsDetail != null && mediaUiComponent is ImageUiComponent) {
            newsDetailTelemetry.articleImageClicked(newsDetail, mediaUiComponent)
        }
    }

    // Same telemetry as the carousel click, for a single media item.
    private fun onArticleMediaClicked(mediaUiComponent: ComponentModel) {
        val newsDetailInfo = newsDetailLiveData.value?.getOrNull()
        val newsDetail = newsDetailInfo?.newsDetail
        if (newsDetail != null && mediaUiComponent is ImageUiComponent) {
            newsDetailTelemetry.articleImageClicked(newsDetail, mediaUiComponent)
        }
    }

    // Bookmarks a next-article item from its feed model. Telemetry describes that item, tagged
    // with the next-article section, its share URI and its attribution token.
    fun onNextArticleBookmarkIconClicked(
        isBookmarked: Boolean,
        newsFeedParsedDataModel: NewsFeedParsedDataModel,
        position: Int,
    ) {
        val currentTime = System.currentTimeMillis()
        handleBookmarkIconClicked(
            position,
            isBookmarked,
            newsFeedParsedDataModel.storyId,
            "story",
            currentTime,
        )
        val contentData =
            newsFeedParsedDataModel.toContentTelemetryData("Text Article")
        recordBookmarkClickEvent(
            contentData,
            isBookmarked,
            "Next Article Section",
            newsFeedParsedDataModel.shareUri,
            newsFeedParsedDataModel.bpMetaData?.attributionToken,
        )
    }

    // The one place where bookmark telemetry is sent; source is the section string supplied by the
    // caller.
    private fun recordBookmarkClickEvent(
        contentData: ContentTelemetryData,
        isBookmarked: Boolean,
        section: String,
        shareUri: String?,
        attributionToken: String?,
    ) {
        bookmarkTelemetry.trackContentSaved(
            saved = isBookmarked,
            source = section,
            data = contentData,
            url = shareUri,
            attributeToken = attributionToken,
        )
    }

    // Builds content telemetry from the open article. It uses the article's id, the fixed type
    // Text Article, the English category name, the title, the author text, null in the sixth slot
    // and the publish time formatted in UTC. The section comes from the current screen.
    private fun recordNewsDetailBookmarkIconClicked(
        detail: NewsDetail,
        isBookmarked: Boolean,
        attributionToken: String?,
    ) {
        val publishTime =
            DateUtils.format("UTC", SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH), detail.publishTime)
        val contentData =
            ContentTelemetryData(
                detail.storyId.toString(),
                "Text Article",
                detail.category?.nameEn,
                detail.header.title,
                detail.author?.text,
                null,
                publishTime,
            )
        recordBookmarkClickEvent(
            contentData,
            isBookmarked,
            screenInfo.section.orEmpty(),
            detail.shareUri,
            attributionToken,
        )
    }

    // Stores the pending update as an event, so the screen can show the change dialog before a
    // disabled question's answer is changed.
    private fun showFeedbackChangeDialog(feedbackUpdateInfo: FeedbackUpdateInfo) {
        _newsFeedShareState.value =
            _newsFeedShareState.value!!.copy(
                feedbackChangeEvent = Event(feedbackUpdateInfo),
            )
    }

    // Signals with a one-shot event that feedback is complete.
    internal fun showFeedbackCompleteToast() {
        _newsFeedShareState.value =
            _newsFeedShareState.value!!.copy(
                feedbackCompleteEvent = Event(true),
            )
    }

    // Replaces any previous check. The parameters come from the latest raw detail: the story id,
    // its refresh token and the ids of blog updates already present. There is an empty list when
    // no blog data exists. The flow's emitted values are not used here.
    private fun startBlogUpdateCheckJob() {
        checkBlogUpdatesJob?.let { cancel(it) }
        checkBlogUpdatesJob =
            viewModelScope.launch {
                val detailData = _newsDetailData.value?.getOrNull()
                val blogData = detailData?.newsDetail?.blog?.updates?.data
                val lastUpdatedIds = blogData?.map { it.blogId } ?: listOf()
                val storyToken = detailData?.newsDetail?.storyRefreshToken
                val params =
                    CheckBlogUpdatesUseCase.Params(
                        newsDetailDeepLinkData.storyId.toLong(),
                        storyToken,
                        lastUpdatedIds,
                    )
                checkBlogUpdatesUseCase(params).collect {
                }
            }
    }

    // Telemetry only: sends the updated question's id, text and new value for the loaded article.
    // It returns without effect before the article loads.
    internal fun submitFeedback(feedbackUpdateInfo: FeedbackUpdateInfo) {
        val newsDetail = newsDetailLiveData.value?.getOrNull()?.newsDetail ?: return
        val position = feedbackUpdateInfo.responseUpdatedInfo
        val responseInfo = position.question
        newsDetailTelemetry.contentFeedbackSubmitted(
            newsDetail,
            responseInfo.qid,
            responseInfo.question,
            position.updatedValue,
        )
    }

    // Sends the category name, category id, tapped position and story id to telemetry.
    private fun trackCategoryPillClicked(
        position: Int,
        newsFeedParsedDataModel: NewsFeedParsedDataModel,
    ) = newsDetailTelemetry.trackCategoryPillClicked(
        newsFeedParsedDataModel.categoryName,
        newsFeedParsedDataModel.categoryId,
        position,
        newsFeedParsedDataModel.storyId,
    )

    // The label is storyId and catId joined by a space; a null catId becomes the text null, as in
    // 123 null.
    private fun trackLoadingErrorEvent(errorMessage: String) {
        val contentLabel = "${newsDetailDeepLinkData.storyId} ${newsDetailDeepLinkData.catId}"
        newsDetailTelemetry.trackLoadingErrorEvent(
            errorMessage,
            contentLabel,
        )
    }

    private fun trackLoadingErrorRetriedEvent() {
        val contentLabel = "${newsDetailDeepLinkData.storyId} ${newsDetailDeepLinkData.catId}"
        newsDetailTelemetry.trackLoadingErrorRetriedEvent(contentLabel)
    }

    // Does nothing for null stats. Otherwise it reports remaining stories, limit and meter end
    // date through the call on the SubscriptionTelemetry class itself, not the injected instance.
    private fun trackPaywallStatsIfAny(paywallStats: PaywallStatsData?) {
        paywallStats?.let {
            SubscriptionTelemetry.trackMeterStatus(
                it.remainingStories,
                it.meterLimit,
                it.meterEndDate,
            )
        }
    }

    // Counts items that are neither the next-article title nor feed entries and divides by the
    // total. Example: 10 items with one title and 3 feed entries give 6 / 10 = 0.6. Float division
    // means an empty list yields NaN instead of throwing. A failed result leaves the old ratio.
    private fun updateContentToNextArticleRatio(merged: Result<NewsDetailUiData>) {
        val newsDetailUiData = merged.getOrNull() ?: return
        val contentCount =
            newsDetailUiData.dataItems.count {
                !(it is DataItem.NextArticleTitleComponent || it is DataItem.FeedDataComponent)
            }
        val size = newsDetailUiData.dataItems.size
        Timber.v("contentToNextArticleRatio contentCount:$contentCount, size: $size")
        this.contentToNextArticleRatio = contentCount.toFloat() / size
    }

    // Needs successful merged data first; until then the pending flag stays set and a later call
    // can act on it. Once the flag is consumed, a blocker prompt targets the first paywall prompt
    // item and any other case targets the first blog item. A missing item gives -1. Example: items
    // [header, text, blog, blog] with no blocker give index 2.
    fun checkIfBlogScrollingRequired() {
        val newsDetailUiData = _data.value ?: return
        val result = newsDetailUiData.getOrNull() ?: return

        if (shouldScrollToFirstBlogItem.compareAndSet(true, false)) {
            val scrollPosition =
                with(result) {
                    if (prompt?.hasBlockerPrompt == true) {
                        dataItems
                            .indexOfFirst { item -> item is DataItem.PaywallPromptComponent }
                            .takeIf { it >= 0 } ?: -1
                    } else {
                        dataItems
                            .indexOfFirst { item -> item is DataItem.BlogComponent }
                            .takeIf { it >= 0 } ?: -1
                    }
                }
            _scrollToTopBlogLiveData.value = Event(scrollPosition)
        }
    }

    // Reports that the feedback email was shared for this content id.
    fun contentFeedbackEmailEvent(contentId: String) {
        newsDetailTelemetry.feedbackSharedEvent(contentId)
    }

    // Delegates to the share use case with the deep-link data and the loaded article, which is
    // null before the first successful load.
    fun getShareDataNews(
        imageSize: ImageSize,
        shareType: String,
        source: String,
    ): ShareDataNews = newsDetailShareUseCase(
        ShareInfo(
            imageSize,
            shareType,
            source,
            newsDetailLiveData.value?.getOrNull()?.newsDetail,
            newsDetailDeepLinkData,
        ),
    )

    // Builds share data first so the preview can be shared, then requests a carousel preview deep
    // link at the tapped position. Telemetry and navigation happen only on Success.
    fun handleCarouselItemClicked(
        carouselItemPosition: Int,
        mediaUiComponent: ComponentModel,
        imageSize: ImageSize,
        shareType: String,
        source: String,
    ) {
        Timber.v(
            "handleCarouselItemClicked carouselItemPosition->$carouselItemPosition, mediaUiComponent- > $mediaUiComponent,shareType->$shareType, source ->$source, imageSize->$imageSize",
        )
        viewModelScope.launch {
            val shareDataNews = getShareDataNews(imageSize, shareType, source)
            val mediaPreviewDeepLinkData =
                PreviewDeepLinkData.CarouselMediaPreviewDeepLinkData(
                    mediaUiComponent,
                    shareDataNews,
                    carouselItemPosition,
                )
            val result = mediaPreviewDeepLinkUseCase.invoke(mediaPreviewDeepLinkData)
            if (result is Success<*>) {
                onArticleCarouselClick(mediaUiComponent, carouselItemPosition)
                _navigationLiveData.value = Event(result.data)
            }
        }
    }

    // Telemetry is sent before the deep link is resolved, so the tap is recorded even when the
    // category link fails.
    fun handleCategoryClicked(
        position: Int,
        newsFeedParsedDataModel: NewsFeedParsedDataModel,
    ) {
        viewModelScope.launch {
            trackCategoryPillClicked(
                position,
                newsFeedParsedDataModel,
            )
            val categoryDeepLinkParameter =
                CategoryDeepLinkUseCase.Parameter(
                    position,
                    newsFeedParsedDataModel,
                    subSource = null,
                )
            val result = categoryDeepLinkUseCase.invoke(categoryDeepLinkParameter)
            if (result is Success<*>) {
                _navigationLiveData.value = Event(result.data)
            }
        }
    }

    // Same flow as the carousel handler without a position: a preview deep link, then telemetry
    // and navigation only on Success.
    fun handleMediaItemClicked(
        mediaUiComponent: ComponentModel,
        imageSize: ImageSize,
        shareType: String,
        source: String,
    ) {
        viewModelScope.launch {
            val shareDataNews = getShareDataNews(imageSize, shareType, source)
            val mediaPreviewDeepLinkData =
                PreviewDeepLinkData.MediaPreviewDeepLinkData(
                    mediaUiComponent,
                    shareDataNews,
                )
            val result = mediaPreviewDeepLinkUseCase.invoke(mediaPreviewDeepLinkData)
            if (result is Success<*>) {
                onArticleMediaClicked(mediaUiComponent)
                _navigationLiveData.value = Event(result.data)
            }
        }
    }

    // Opens the tapped item one level deeper than this screen, with this story as parent; a
    // non-numeric storyId gives a null parent instead of throwing. The item is matched by identity
    // (===), so a copy of the model, or missing data, gives -1. Navigation goes to the
    // detail-specific stream.
    fun handleNewsFeedClicked(newsFeedParsedDataModel: NewsFeedParsedDataModel) {
        viewModelScope.launch {
            val currentUiData = uiData.value?.getOrNull()
            // position among the next article feed items only
            val itemPosition =
                currentUiData?.dataItems
                    ?.asSequence()
                    ?.filterIsInstance<DataItem.FeedDataComponent>()
                    ?.indexOfFirst { it.feed === newsFeedParsedDataModel } ?: -1
            val openNewsDetailParam =
                OpenNewsDetailUseCase.Param(
                    itemPosition,
                    newsFeedParsedDataModel,
                    "Next Article Section",
                    newsDetailDeepLinkData.articleDepth.plus(1),
                    newsDetailDeepLinkData.storyId.toLongOrNull(),
                    null,
                    attributionToken = newsFeedParsedDataModel.bpMetaData?.attributionToken,
                )
            val result = openNewsDetailUseCase.invoke(openNewsDetailParam)
            if (result is Success<*>) {
                _navigationToDetailLiveData.value = Event(result.data)
            }
        }
    }

    // Resolves share data synchronously through the share use case and emits it as a
    // navigate-to-share event.
    fun handleNewsFeedShareIconClicked(
        newsFeedParsedDataModel: NewsFeedParsedDataModel,
        isOmnitureEventType: Boolean,
    ) {
        val params = NewsFeedShareModel(newsFeedParsedDataModel, isOmnitureEventType)
        _newsFeedShareState.value =
            _newsFeedShareState.value!!.copy(
                navigateToShare = Event(newsShareUseCase.invoke(params)),
            )
    }

    // Opens the mini podcast player for a next-article item. Items without a podcast are ignored,
    // and attribution comes from the item's own metadata.
    fun handlePodcastClicked(
        position: Int,
        newsFeedParsedDataModel: NewsFeedParsedDataModel,
    ) {
        val podcast = newsFeedParsedDataModel.podcast ?: return
        val deepLinkData =
            PodcastMiniDeepLinkData(
                storyId = newsFeedParsedDataModel.storyId,
                duration = podcast.durationInSec,
                source = screenInfo.section.orEmpty(),
                shareUri = newsFeedParsedDataModel.shareUri,
                catDisplayName = newsFeedParsedDataModel.categoryDisplayName,
                title = newsFeedParsedDataModel.header.title,
                slug = newsFeedParsedDataModel.header.slug,
                thumbUrl = getPodcastThumbUrl(newsFeedParsedDataModel),
                podcastUrl = podcast.url,
                categoryColor = newsFeedParsedDataModel.categoryColor?.colorString,
                bpAttributionData = newsFeedParsedDataModel.bpMetaData?.attributionToken,
            )
        _navigationLiveData.value = Event(deepLinkData.toDeepLink())
    }

    // Same deep link for the open article, but attribution comes from the deep-link data. It does
    // nothing before load or when the article has no podcast.
    fun handlePodcastClicked() {
        val newsDetail = newsDetailLiveData.value?.getOrNull()?.newsDetail ?: return
        val podcast = newsDetail.podcast ?: return
        val deepLinkData =
            PodcastMiniDeepLinkData(
                storyId = newsDetail.storyId,
                duration = podcast.durationInSec,
                source = screenInfo.section.orEmpty(),
                shareUri = newsDetail.shareUri,
                catDisplayName = newsDetail.category?.displayName,
                title = newsDetail.header.title,
                slug = newsDetail.header.slug,
                thumbUrl = getPodcastThumbUrl(newsDetail),
                podcastUrl = podcast.url,
                categoryColor = newsDetail.category?.color?.colorString,
                bpAttributionData = newsDetailDeepLinkData.bpAttributionData,
            )
        _navigationLiveData.value = Event(deepLinkData.toDeepLink())
    }

    // Emits the hide state for the generic live-update button.
    fun hideGenericFloatingUpdateButton() {
        _floatingBlogUpdateLiveData.value = Event(FloatingActionButtonState.HideGenericBlogState)
    }

    // Persists, in its own coroutine, whether the metered prompt has run for a story; the use
    // case's result is not checked.
    fun markPromptExecuted(
        storyId: Long,
        hasExecuted: Boolean,
    ) {
        viewModelScope.launch {
            val param =
                MarkMeteredPaywallPromptUseCase.Params(
                    storyId,
                    hasExecuted,
                )
            markMeteredPaywallPromptUseCase.invoke(param)
        }
    }

    // Reports both the latest and the deepest scroll depth kept by onArticleScrolled; nothing is
    // sent before the article loads.
    fun onArticleHidden() {
        val detail = newsDetailLiveData.value?.getOrNull()?.newsDetail ?: return
        newsDetailTelemetry.articleConsumed(
            detail,
            scrollDepth = verticalScrollPercentage,
            maxScrollDepth = maxVerticalScrollPercentage,
            newsDetailDeepLinkData.feedViewType,
            newsDetailDeepLinkData.templateID,
            newsDetailDeepLinkData.bpAttributionData,
            newsDetailDeepLinkData.scrollToLiveUpdate == true,
        )
    }

    // Sends hyperlink telemetry only once the article is loaded.
    fun onArticleHyperlinkClicked(hyperlinkMarkup: HyperlinkMarkup) {
        val detail = newsDetailLiveData.value?.getOrNull()?.newsDetail ?: return
        newsDetailTelemetry.articleHyperlinkClicked(detail, hyperlinkMarkup)
    }

    // Uses the deep link's storyId, so this works even before the article loads.
    fun onArticleImageCarouselScrolled(
        imageCount: Int,
        scrollMethod: String,
    ) {
        newsDetailTelemetry.articleImageCarouselScrolled(
            newsDetailDeepLinkData.storyId,
            imageCount,
            scrollMethod,
        )
    }

    // Only a loaded article that is not a preview counts; any other case resets both depths to 0.
    // The story is marked read when four conditions hold: the deepest scroll reaches the remote
    // threshold, there is no blocker prompt, the feature flag is true, and the blog is absent or
    // not live. Example: with threshold 70 and scrolls of 40 then 80, the event at 80 marks it
    // read. markStoryReadAlready is set only when the request is sent, so a blocked case is
    // checked again on every scroll.
    fun onArticleScrolled(verticalScrollPercentage: Int) {
        val detail =
            newsDetailLiveData.value?.getOrNull()?.takeIf { !it.newsDetail.meta.isFromPreview }
        if (detail != null) {
            this.verticalScrollPercentage = verticalScrollPercentage
            maxVerticalScrollPercentage = max(maxVerticalScrollPercentage, verticalScrollPercentage)
            handleShareNudgeScrollDepthData(verticalScrollPercentage)
            val hasMeteredPrompt = detail.newsDetail.prompt?.hasBlockerPrompt ?: false
            if (maxVerticalScrollPercentage >= readScrollQualifyPercentage && !markStoryReadAlready && !hasMeteredPrompt) {
                if (FeatureConfig[FeatureConfigKeys.MARK_STORY_READ_ENABLED] as Boolean) {
                    val blog = detail.newsDetail.blog
                    if (blog == null || !blog.isLive) {
                        markStoryReadAlready = true
                        markStoryReadUseCase(detail.newsDetail)
                    }
                }
            }
        } else {
            this.verticalScrollPercentage = 0
            maxVerticalScrollPercentage = 0
        }
        Timber.v(
            "onArticleScrolled: isSuccess: ${detail != null}, verticalScrollPercentage: $verticalScrollPercentage, maxVerticalScrollPercentage: $maxVerticalScrollPercentage",
        )
    }

    // Skips preview content, as onArticleScrolled does, so previews are not reported as opened.
    fun onArticleShown() {
        val detail = newsDetailLiveData.value?.getOrNull()?.newsDetail ?: return
        if (detail.meta.isFromPreview) return
        newsDetailTelemetry.articleOpened(
            detail,
            newsDetailDeepLinkData.feedViewType,
            newsDetailDeepLinkData.templateID,
            isLiveBlog = newsDetailDeepLinkData.scrollToLiveUpdate == true,
        )
    }

    // Cancels the loaders, the merge and the blog check before the base class clears;
    // viewModelScope itself is also cancelled when the ViewModel is cleared.
    override fun onCleared() {
        fetchDataJob?.cancel()
        mergeDataJob?.cancel()
        checkBlogUpdatesJob?.cancel()
        super.onCleared()
    }

    // Routes an answer change: a disabled question at the updated position gets the change dialog,
    // and any other question has the update applied. Both merged data and stored feedback must
    // exist. The cast to FeedbackQuestion and the list index throw if the type differs or the
    // position is out of range.
    fun onFeedbackUpdate(feedbackUpdateInfo: FeedbackUpdateInfo) {
        val uiData = _data.value?.getOrNull() ?: return
        val feedbackItem = _feedbackLiveData.value?.getOrNull() ?: return
        if ((feedbackItem.feedbackWidget.questions[feedbackUpdateInfo.responseUpdatedInfo.position] as app.feedback2.FeedbackQuestion).isDisabled) {
            showFeedbackChangeDialog(feedbackUpdateInfo)
        } else {
            updateFeedbackComponent(feedbackUpdateInfo)
        }
    }

    // The tag is compared with a state's simple class name, so it must hold that name as a String.
    // The Refresh state refetches with a forced scroll to the top blog post, and the Generic state
    // scrolls without refetching. Any other tag is ignored.
    fun onFloatingUpdateButtonClicked(tag: Any) {
        when (tag) {
            FloatingActionButtonState.RefreshBlogState::class.simpleName -> {
                refreshNewsDetail(true)
                trackBlogRefreshed()
            }

            FloatingActionButtonState.GenericBlogState::class.simpleName -> {
                scrollToTopBlogPost()
                trackInLineBlogButtonClick()
            }
        }
    }

    // Opens a preview only when the item's first header media is a video; otherwise the coroutine
    // returns without navigating.
    fun onMediaPreviewFeedClicked(
        newsFeedParsedDataModel: NewsFeedParsedDataModel,
        parentStoryId: String,
    ) {
        viewModelScope.launch {
            val video = newsFeedParsedDataModel.header.media.firstOrNull() as? VideoUiComponent ?: return@launch
            val shareDataNews = getPreviewShareDataNews(model = newsFeedParsedDataModel, video = video)
            val result =
                mediaPreviewDeepLinkUseCase.invoke(
                    PreviewDeepLinkData.MediaPreviewDeepLinkData(
                        video,
                        shareDataNews,
                    ),
                )
            if (result is Success<*>) {
                _navigationLiveData.value = Event(result.data)
            }
        }
    }

    // Requires the loaded article even though the id is passed in. The request uses storyId, while
    // telemetry is built from the loaded article and the screen section.
    fun onNewsDetailBookmarkIconClicked(
        storyId: Long,
        isBookmarked: Boolean,
        source: String,
        attributionToken: String?,
    ) {
        val currentTime = System.currentTimeMillis()
        val detail = newsDetailLiveData.value?.getOrNull()?.newsDetail ?: return
        handleBookmarkIconClicked(
            null,
            isBookmarked,
            storyId,
            "story",
            currentTime,
        )
        recordNewsDetailBookmarkIconClicked(
            detail,
            isBookmarked,
            attributionToken,
        )
    }

    // Like the article bookmark handler, but it forwards the item position, which shows up in a
    // NO_INTERNET event. Telemetry still describes the loaded article.
    fun onNextArticleBookmarkIconClicked(
        storyId: Long,
        isBookmarked: Boolean,
        position: Int? = null,
        attributionToken: String?,
    ) {
        val currentTime = System.currentTimeMillis()
        val detail = newsDetailLiveData.value?.getOrNull()?.newsDetail ?: return
        handleBookmarkIconClicked(
            position,
            isBookmarked,
            storyId,
            "story",
            currentTime,
        )
        recordNewsDetailBookmarkIconClicked(
            detail,
            isBookmarked,
            attributionToken,
        )
    }

    // Sends next-article-hidden telemetry with the feed view type once the article is loaded.
    fun onNextArticleHidden() {
        val detail = newsDetailLiveData.value?.getOrNull()?.newsDetail ?: return
        newsDetailTelemetry.nextArticleHidden(detail, newsDetailDeepLinkData.feedViewType)
    }

    // Sends next-article-shown telemetry once the article is loaded.
    fun onNextArticleShown() {
        val detail = newsDetailLiveData.value?.getOrNull()?.newsDetail ?: return
        newsDetailTelemetry.nextArticleShown(detail)
    }

    // Prefixes the title with a non-empty slug, so slug Opinion and title X give Opinion: X. It
    // then requests feedback email data for the story.
    fun onSuggestionClicked() {
        val detail = newsDetailLiveData.value?.getOrNull()?.newsDetail ?: return
        val title =
            detail.header.title.let {
                if (!detail.header.slug.isNullOrEmpty()) "${detail.header.slug}: $it" else it
            }
        contentFeedbackData(
            newsDetailDeepLinkData.storyId,
            title,
        )
    }

    // Opens the terms page in a full web view tagged with the current section, then records that
    // the terms were opened.
    fun onTermsAndConditionClicked() {
        _navigationLiveData.value =
            Event(WebFullDeepLinkData(termsAndConditionURL, screenInfo.section.orEmpty()).toDeepLink())
        subscriptionTelemetry.trackTermsOpened()
    }

    // compareAndSet(false, force) can only raise the scroll flag. A forced refresh sets it, and an
    // unforced one leaves a pending request untouched. The trigger then restarts the article fetch
    // in fetchNewsDetail.
    fun refreshNewsDetail(forceScrollingToTopBlogPost: Boolean = false) {
        shouldScrollToFirstBlogItem.compareAndSet(false, forceScrollingToTopBlogPost)
        refreshTrigger.tryEmit(Unit)
    }

    // Restarts all three loaders under a fresh parent job and records the retry.
    fun retry() {
        fetchNewsDetailData()
        trackLoadingErrorRetriedEvent()
    }

    // Saves the first feedback component in the merged data and skips it when it equals the last
    // saved one. Each question is sent as id, text and value, with the current time as timestamp.
    // lastSavedFeedbackValue is updated after the persist call returns.
    fun saveFeedback() {
        val uiData = _data.value?.getOrNull() ?: return
        val newFeedbackComponents = uiData.dataItems.filterIsInstance<DataItem.FeedbackDataComponent>()
        val newComponent = newFeedbackComponents.firstOrNull() ?: return
        if (newComponent == lastSavedFeedbackValue) return
        viewModelScope.launch {
            feedbackPersistUseCase.invoke(
                FeedbackPersistUseCase.Params(
                    contentId = newsDetailDeepLinkData.storyId.toLong(),
                    contentType = "Text Article",
                    questions =
                        newComponent.feedbackWidget.questions.map {
                            Question(
                                it.qid,
                                it.question,
                                it.value,
                            )
                        },
                    timestamp = System.currentTimeMillis(),
                ),
            )
            lastSavedFeedbackValue = newComponent
        }
    }

    // Sets the pending flag and tries to scroll at once; with no merged data yet, the flag waits
    // for a later check.
    fun scrollToTopBlogPost() {
        shouldScrollToFirstBlogItem.compareAndSet(false, true)
        checkIfBlogScrollingRequired()
    }

    // newsId is null before the article loads.
    fun trackAdClicked(adUnitId: String) {
        adsTelemetry.trackAdClicked(
            screenInfo.section.orEmpty(),
            adUnitId,
            newsId = newsDetailLiveData.value?.getOrNull()?.newsDetail?.storyId?.toString(),
        )
    }

    // Same rule as ad clicks: newsId is null before the article loads.
    fun trackAdImpression(adUnitId: String) {
        adsTelemetry.trackAdImpression(
            screenInfo.section.orEmpty(),
            adUnitId,
            newsId = newsDetailLiveData.value?.getOrNull()?.newsDetail?.storyId?.toString(),
        )
    }

    // Sends live blog refresh telemetry once the article is loaded.
    fun trackBlogRefreshed() {
        val detail = newsDetailLiveData.value?.getOrNull()?.newsDetail ?: return
        newsDetailTelemetry.liveBlogRefreshed(detail)
    }

    // Sends the story id and whether the deep link asked to scroll to the live update.
    fun trackInLineBlogButtonClick() {
        val detail = newsDetailLiveData.value?.getOrNull()?.newsDetail ?: return
        newsDetailTelemetry.trackInlineLiveBlogButton(detail.storyId, newsDetailDeepLinkData.scrollToLiveUpdate == true)
    }

    // Passes verticalScrollPercentage in the maxScrollDepth slot and the deep link's template id
    // as the preview type.
    fun trackLockedArticleCtaClicked(ctaText: String) {
        val detail = newsDetailLiveData.value?.getOrNull()?.newsDetail ?: return
        newsDetailTelemetry.lockedArticleCtaClicked(
            detail,
            maxScrollDepth = verticalScrollPercentage,
            feedPreviewType =
            newsDetailDeepLinkData.templateID,
            ctaText,
        )
    }

    // Reports the plan's duration text as its plan type.
    fun trackPaymentScreenOpened(
        contentId: String,
        contentSpecificDynamicSource: String,
        offerPlan: OfferPlan,
    ) {
        subscriptionTelemetry.trackPaymentScreenOpened(
            planType = offerPlan.durationText,
            contentId = contentId,
            contentSpecificDynamicSource,
        )
    }

    // Requires merged data and stored feedback, then applies the answer at the given position
    // through the use case. Emitted values are not used here.
    fun updateFeedbackComponent(feedbackUpdateInfo: FeedbackUpdateInfo) {
        val uiData = _data.value?.getOrNull() ?: return
        viewModelScope.launch {
            val feedbackItem = _feedbackLiveData.value?.getOrNull() ?: return@launch
            feedbackUpdateUseCase.invoke(
                FeedbackUpdateUseCase.Params(
                    feedbackItem,
                    feedbackUpdateInfo.responseUpdatedInfo.position,
                    feedbackUpdateInfo.responseUpdatedInfo.updatedValue,
                ),
            ).collect {
            }
        }
    }

    // Request for the feedback email: the content id plus the title built in onSuggestionClicked.
    data class ContentFeedbackEmailRequestData(
        val contentId: String,
        val newsTitle: String,
    )

    // Pairs the content id with the text returned by the feedback email use case.
    data class ContentFeedbackEmailData(
        val contentId: String,
        val feedbackData: String,
    )

    // One-shot UI events for sharing, feedback and bookmarks. The state is replaced through copy,
    // so unchanged fields keep their events. Each default Event goes through
    // getContentIfNotHandled as it is built, so the initial state carries only events that are
    // already consumed.
    data class NewsFeedSharedUiState(
        val navigateToShare: Event<Any?> = Event<Any?>(null).also { it.getContentIfNotHandled() },
        val contentFeedbackData: Event<ContentFeedbackEmailData?> =
            Event<ContentFeedbackEmailData?>(null).also { it.getContentIfNotHandled() },
        val feedbackChangeEvent: Event<FeedbackUpdateInfo?> =
            Event<FeedbackUpdateInfo?>(null).also { it.getContentIfNotHandled() },
        val feedbackCompleteEvent: Event<Boolean?> =
            Event<Boolean?>(false).also { it.getContentIfNotHandled() },
        val newsDetailActivityFailedEvent: Event<Failure<*>?> =
            Event<Failure<*>?>(
                Failure<Nothing>(
                    Exception("news detail initializing..."),
                ),
            ).also { it.getContentIfNotHandled() },
        val showBookmarkSuccessMessage: Event<Boolean?> =
            Event<Boolean?>(false).also { it.getContentIfNotHandled() },
        val bookmarkNoInternetState: Event<BookmarkNoInternetState?> =
            Event<BookmarkNoInternetState?>(null).also { it.getContentIfNotHandled() },
    )
}
