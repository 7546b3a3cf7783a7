package com.valbeto.features.newsfeed.feed.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.ArticleMetadata
import app.base.Event
import app.config.keys.RemoteConfigKeys
import app.image2.ImageSize
import app.image2.ImageSizes
import logging.LoggerHolder
import app.registry3.DeepLinkOpenable
import app.registry3.DeepLinks
import app.screen3.ScreenInfo
import app.session.NewsFeedAppSessionProps
import app.watermark.ShareData
import app.watermark.ShareManager
import app.watermark.ShareOptions
import com.valbeto.features.newsfeed.banner.data.repository.NotificationBannerPromptRepository
import com.valbeto.features.newsfeed.feed.domain.AutoRefreshCricketWidgetUseCase
import com.valbeto.features.newsfeed.feed.domain.AutoRefreshMarketWatchUseCase
import com.valbeto.features.newsfeed.feed.telemetry.IconsWidgetTelemetry
import com.valbeto.features.newsfeed.feed.telemetry.MarketWatchWidgetTelemetry
import com.valbeto.features.newsfeed.feed.telemetry.ScoreWidgetTelemetry
import com.valbeto.libraries.actions.data.NewsTrendingTopicDeepLinkData
import com.valbeto.libraries.actions.data.WebFullDeepLinkData
import com.valbeto.libraries.velsavex.model.VelsaVex
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.AutoRefreshWidgetData
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.IconsWidgetFeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.MarketWatchFeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.ScoreFeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.VideoStory
import com.valbeto.libraries.newscommonmodels.feed.ui.model.FeedSource
import com.valbeto.libraries.newscommonmodels.feedwidget.autorefresh.domain.AutoRefreshWidgetUseCase
import com.valbeto.libraries.newscommonmodels.models.PersistentWidgetRing
import com.valbeto.libraries.newscommonmodels.models.TrendingTopicData
import com.valbeto.libraries.newscommonmodels.telemetry.NewsFeedTelemetry
import kotlinx.coroutines.launch

class NewsFeedViewModel
    constructor(
        private val appContext: Context,
        internal val feedSource: FeedSource,
        internal val newsFeedTelemetry: NewsFeedTelemetry,
        private val newsFeedAppSessionProps: NewsFeedAppSessionProps,
        private val notificationBannerPromptRepository: NotificationBannerPromptRepository,
        private val autoRefreshCricketWidgetUseCase: AutoRefreshCricketWidgetUseCase,
        private val autoRefreshMarketWatchUseCase: AutoRefreshMarketWatchUseCase,
        private val scoreWidgetTelemetry: ScoreWidgetTelemetry,
        private val marketWatchWidgetTelemetry: MarketWatchWidgetTelemetry,
        private val iconsWidgetTelemetry: IconsWidgetTelemetry,
    ) : ViewModel() {
        internal val _navigationIntentLiveData = MutableLiveData<Event<Intent>>()

        internal val _navigationOpenableLiveData = MutableLiveData<Event<DeepLinkOpenable>>()

        fun onGenericFeedCardShown(
            card: VelsaVex,
            feedId: String?,
            position: Int,
        ) {
            // Generic-card telemetry fires only for category feeds, because the dedupe key is the
            // category id and other feed sources have none.
            if (feedSource !is FeedSource.Category) return
            val cat = feedSource.categoryInfo
            val categoryId = cat.catId
            // The session map remembers, per card id, the category it was last reported under. A
            // card seen again in the same category is not re-tracked, but moving it to a different
            // category records the new id and tracks it again. The first sighting, a null stored
            // id, always tracks.
            val storedId = newsFeedAppSessionProps.cardCategoryIds[card.cardId]
            if (storedId == null || storedId != categoryId) {
                newsFeedAppSessionProps.cardCategoryIds[card.cardId] = categoryId
                newsFeedTelemetry.trackFeedVelsaVexShown(card.trackingEvent, feedId, position)
            }
        }

        fun onScoreCardShown(
            position: Int,
            widgetData: AutoRefreshWidgetData,
        ) {
            val logger = LoggerHolder.forest
            if (LoggerHolder.trees.size > 0) {
                logger.tag("Cricket")
                logger.log(
                    2,
                    null,
                    "onScoreCardShown position -> $position,  widgetId-> ${widgetData.widgetId}, ${loggableMessage(feedSource)}",
                )
            }
            // The refresh job is started on every show callback, while telemetry below is gated
            // per widget id. The first refresh delay comes from firstCallMaxRefreshDelayInSec, in
            // seconds, and the last refresh time is in milliseconds, so the two units differ.
            startAutoRefreshWidgetJob(
                autoRefreshCricketWidgetUseCase,
                AutoRefreshWidgetUseCase.AutoRefreshWidgetUseCaseParams(
                    widgetId = widgetData.widgetId,
                    widgetRefreshInterval = widgetData.firstCallMaxRefreshDelayInSec,
                    lastRefreshTime = widgetData.lastRefreshTimeInMs,
                    refreshKey = widgetData.refreshKey,
                ),
            )
            // shouldTrack is keyed by widget id on the session props, so a card scrolled off and
            // back on restarts its refresh job but is not reported again.
            if (newsFeedAppSessionProps.shouldTrack(widgetData.widgetId)) {
                scoreWidgetTelemetry.trackCricketCardShown(position, widgetData.widgetName)
            }
        }

        // Pairs with onScoreCardShown: the refresh job for this widget id is stopped when the card
        // leaves the screen.
        fun onScoreCardGone(
            position: Int,
            widgetId: Long,
        ) {
            val logger = LoggerHolder.forest
            if (LoggerHolder.trees.size > 0) {
                logger.tag("Cricket")
                logger.log(
                    2,
                    null,
                    "onScoreCardShown onScoreCardGone -> $position,  widgetId-> ${widgetId}, ${loggableMessage(feedSource)}",
                )
            }
            stopAutoRefreshWidgetJob(widgetId)
        }

        fun onScoreItemClicked(
            position: Int,
            feedItem: ScoreFeedItem,
            screenInfo: ScreenInfo,
        ) {
            val logger = LoggerHolder.forest
            if (LoggerHolder.trees.size > 0) {
                logger.tag("Cricket")
                logger.log(2, null, "onScoreItemClicked position -> $position,  feedId-> ${feedItem.id}")
            }
            scoreWidgetTelemetry.trackCricketCardClicked(position, feedItem.data.widgetMeta.displayName)
            // postValue is used here, unlike the setValue calls elsewhere in this class.
            // Consecutive posts before the main thread runs can collapse into one delivered event.
            _navigationOpenableLiveData.postValue(
                Event(
                    com.bumptech.glide.c.n(
                        WebFullDeepLinkData(Uri.encode(feedItem.data.ctaUrl)!!, screenInfo.prev),
                    ),
                ),
            )
        }

        fun onScoreItemShareClicked(
            position: Int,
            feedItem: ScoreFeedItem,
            screenInfo: ScreenInfo,
        ) {
            val logger = LoggerHolder.forest
            if (LoggerHolder.trees.size > 0) {
                logger.tag("Cricket")
                logger.log(2, null, "onScoreItemShareClicked position -> $position,  feedId-> ${feedItem.id}")
            }
            ShareManager.getInstance().share(
                appContext,
                ShareData(
                    text =
                        RemoteConfigKeys.scoreCardShareTemplate.value
                            .replace(
                                "<firstTeam>",
                                feedItem.data.teams.getOrNull(0)?.teamNameLocal.orEmpty(),
                                false,
                            ).replace(
                                "<secondTeam>",
                                feedItem.data.teams.getOrNull(1)?.teamNameLocal.orEmpty(),
                                false,
                            ).replace(
                                "<Deeplink>",
                                feedItem.data.shareUri ?: RemoteConfigKeys.dbAppUrl.value,
                                false,
                            ),
                ),
                options =
                    ShareOptions(
                        type = "NEWS",
                        imageSize = ImageSize(size = ImageSizes.selectImageSize()),
                        articleQuintileInfo =
                            ArticleMetadata(
                                sourceScreen = screenInfo.current,
                                storyTitle = feedItem.data.widgetMeta.displayName,
                                type = "Cricket Widget",
                                shareCTA = "Link + Text",
                            ),
                        showChooser = true,
                    ),
            )
        }

        fun onIconsWidgetCardShown(
            feedPosition: Int,
            widgetId: Long,
            widgetTitle: String,
            totalPages: Int,
        ) {
            if (newsFeedAppSessionProps.shouldTrack(widgetId)) {
                iconsWidgetTelemetry.trackIconsWidgetShown(
                    feedPosition,
                    widgetId,
                    widgetTitle,
                    totalPages,
                )
            }
        }

        fun onIconsWidgetItemClick(
            deeplink: String?,
            position: Int,
            feedItem: IconsWidgetFeedItem,
            screenInfo: ScreenInfo,
            text: String?,
            toPosition: Int,
            ctaIconType: String,
        ) {
            // A null deeplink skips navigation, but the click is still tracked below, so telemetry
            // counts clicks that open nothing.
            if (deeplink != null) {
                _navigationIntentLiveData.setValue(
                    Event(
                        DeepLinks.internalNavIntent(
                            json = DeepLinks.deepLinkEncoder,
                            encodedDeepLink = deeplink,
                            from = screenInfo.current,
                        ),
                    ),
                )
            }
            // The item count reports the widget's full item list size, not the clicked position.
            iconsWidgetTelemetry.trackIconsWidgetClicked(
                position,
                feedItem.data.widgetMeta.id,
                feedItem.data.widgetMeta.displayName,
                feedItem.data.items.size,
                ctaIconType,
                text,
                toPosition,
            )
        }

        fun onIconsWidgetShareClick(
            shareData: String,
            feedItem: IconsWidgetFeedItem,
            screenInfo: ScreenInfo,
        ) {
            ShareManager.getInstance().share(
                appContext,
                ShareData(
                    text = shareData,
                ),
                options =
                    ShareOptions(
                        type = "NEWS",
                        articleQuintileInfo =
                            ArticleMetadata(
                                sourceScreen = screenInfo.current,
                                type = "Feed Icon Widget",
                                storyTitle = feedItem.data.widgetMeta.displayName,
                                storyId = feedItem.data.widgetMeta.id.toString(),
                                shareCTA = "Link + Text",
                            ),
                        showChooser = true,
                    ),
            )
        }

        // Mirrors the score-card flow but uses the market-watch use case, so refresh jobs for the
        // two widget kinds run with different use cases and share only the widget-id keyed stop.
        fun onMarketWatchCardShown(
            position: Int,
            autoRefreshData: AutoRefreshWidgetData,
        ) {
            val logger = LoggerHolder.forest
            if (LoggerHolder.trees.size > 0) {
                logger.tag("Market-Watch")
                logger.log(
                    2,
                    null,
                    "onMarketWatchCardShown position -> $position,  widgetId-> ${autoRefreshData.widgetId}, ${loggableMessage(feedSource)}",
                )
            }
            startAutoRefreshWidgetJob(
                autoRefreshMarketWatchUseCase,
                AutoRefreshWidgetUseCase.AutoRefreshWidgetUseCaseParams(
                    widgetId = autoRefreshData.widgetId,
                    widgetRefreshInterval = autoRefreshData.firstCallMaxRefreshDelayInSec,
                    lastRefreshTime = autoRefreshData.lastRefreshTimeInMs,
                    refreshKey = autoRefreshData.refreshKey,
                ),
            )

            if (newsFeedAppSessionProps.shouldTrack(autoRefreshData.widgetId)) {
                marketWatchWidgetTelemetry.trackFeedWidgetShown(position, autoRefreshData.widgetName)
            }
        }

        fun onMarketWatchCardGone(
            position: Int,
            widgetId: Long,
        ) {
            val logger = LoggerHolder.forest
            if (LoggerHolder.trees.size > 0) {
                logger.tag("Market-Watch")
                logger.log(
                    2,
                    null,
                    "onMarketWatchCardGone -> $position,  widgetId-> ${widgetId}, ${loggableMessage(feedSource)}",
                )
            }
            stopAutoRefreshWidgetJob(widgetId)
        }

        // As with the icons widget, a null deeplink only skips navigation, and the click telemetry
        // is always sent.
        fun onMarketWatchCategoryClicked(
            deeplink: String?,
            position: Int,
            feedItem: MarketWatchFeedItem,
            screenInfo: ScreenInfo,
            text: String?,
        ) {
            if (deeplink != null) {
                _navigationIntentLiveData.setValue(
                    Event(
                        DeepLinks.internalNavIntent(
                            json = DeepLinks.deepLinkEncoder,
                            encodedDeepLink = deeplink,
                            from = screenInfo.current,
                        ),
                    ),
                )
            }
            marketWatchWidgetTelemetry.trackFeedWidgetClicked(
                position,
                feedItem.data.widgetMeta.id,
                text, feedItem.data.widgetMeta.displayName,
            )
        }

        // The current app session count is stored on the session props before the repository's
        // banner session counter is reset to it. The new baseline then starts from the session in
        // which the prompt was seen.
        fun onNotificationBannerPromptShown() {
            newsFeedTelemetry.trackNotificationBannerPromptShown()
            val sessionNumber = notificationBannerPromptRepository.getAppSessionCount()
            newsFeedAppSessionProps.lastSessionCount = sessionNumber
            notificationBannerPromptRepository.resetBannerSessionCount(sessionNumber)
        }

        // Tracking runs first, then the banner is removed, then navigation happens. This way the
        // prompt is gone before the permission screen opens.
        fun onNotificationBannerPromptClicked(screenInfo: ScreenInfo) {
            newsFeedTelemetry.trackNotificationBannerPromptClicked()
            removeNotificationBannerPromptWhenClicked()
            navigateToNotificationPermission(screenInfo)
        }

        fun onPersistentWidgetShown(
            widgetId: String?,
            ringIdList: List<String>,
        ) {
            // A widget id that is null or not numeric falls back to 0L, so every such persistent
            // widget shares one tracking key. Once one of them is tracked, the others count as
            // already seen for the rest of the session.
            if (newsFeedAppSessionProps.shouldTrack(widgetId?.toLongOrNull() ?: 0L))
                newsFeedTelemetry.trackPersistentWidgetShown(widgetId, ringIdList)
        }

        fun onPersistentWidgetCarousalScrolled(
            clusterName: String?,
            position: Int,
            ringIdList: List<String>,
        ) {
            newsFeedTelemetry.trackPersistentWidgetCarouselScrolled(clusterName, position, ringIdList)
        }

        fun onPersistentWidgetRingClicked(
            stripWidgetId: Int,
            widgetId: String?,
            ringData: PersistentWidgetRing,
            screenInfo: ScreenInfo,
        ) {
            // The ring-click tracking call is launched in viewModelScope, so it is cancelled if
            // the view model is cleared before it runs.
            viewModelScope.launch {
                newsFeedTelemetry.trackPersistentWidgetRingClicked(stripWidgetId, widgetId, ringData)
            }
        }

        fun onVideoStoryClicked(
            position: Int,
            videoStory: VideoStory,
        ) {
            // Opening the video feed runs in viewModelScope. If the view model is cleared first,
            // the navigation is dropped.
            viewModelScope.launch {
                openVideoFeed(position, videoStory)
            }
        }

        fun onTrendingTopicCarousalScrolled() {
            newsFeedTelemetry.trackTrendingTopicCarouselScrolled()
        }

        fun onTrendingTopicClicked(
            position: Int,
            trendingTopic: TrendingTopicData,
            screenInfo: ScreenInfo,
        ) {
            newsFeedTelemetry.trackTrendingTopicClicked(position, trendingTopic)
            // The topic id is passed as a string primary value, with both the local display name
            // and the English name as labels. The current screen and section are included as the
            // source.
            _navigationOpenableLiveData.setValue(
                Event(
                    com.bumptech.glide.c.n(
                        NewsTrendingTopicDeepLinkData(
                            primaryValue = trendingTopic.id.toString(),
                            hiText = trendingTopic.displayName,
                            enText = trendingTopic.nameEn,
                            from = screenInfo.current,
                            section = screenInfo.section,
                        ),
                    ),
                ),
            )
        }
    }
