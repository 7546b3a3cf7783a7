/*
 * Sends the news feed screen's analytics: card and banner prompt events, category and sub-category
 * visits, widget, topic, refresh and loading events. It also sends two tech events, which go
 * straight to TrackingManager.state.techEventTracker rather than through track. Most public
 * methods build a property map from their arguments and the ScreenInfo fields current, prev or
 * section, then call the private track helper, which forwards to TrackingUtils.sendTracking with
 * the class options unless a call passes its own. Startup timing is collected by calling
 * markStartupTimeCheckpoints as startup stages pass, then flushStartupMetric to send the elapsed
 * times and reset the holder. A flag limits the notification banner shown event to one send per
 * instance.
 */
package com.valbeto.libraries.newscommonmodels.telemetry

import app.screen3.ScreenInfo
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import com.valbeto.libraries.newscommonmodels.feed.ui.model.CategoryInfoParcel
import com.valbeto.libraries.newscommonmodels.models.PersistentWidgetRing
import com.valbeto.libraries.newscommonmodels.models.TrendingTopicData
import tracking.TrackingUtils
import startup.RemoteConfigHolder
import startup.StartupCheckpoint
import app.modules.EventSection
import app.tracking.techEventTracker

class NewsFeedTelemetry(
    val screenInfo: ScreenInfo,
) {
    /**
     * Resolved lazily on first use and then cached, so this instance keeps whatever holder
     * TrackingManager.state held at that moment; if it was null then, checkpoint marking and
     * flushing do nothing for the rest of the instance's life.
     */
    private val startupTimeTracker: RemoteConfigHolder? by lazy {
        TrackingManager.state.startupTimeTracker
    }

    /**
     * Default options for track callers that pass none: firebase and cleverTap on, mixpanel off.
     * The category and sub-category visit events replace this with TrackingOptions().
     */
    private val trackingOptions =
        TrackingOptions(
            firebase = true,
            cleverTap = true,
            mixpanel = false,
        )

    /**
     * Shared properties for the card prompt events. Callers pass their trackingEvent as
     * cardCategory, which is sent under Prompt Category, and index shifts from zero-based to
     * one-based, so index 0 is sent as Index 1.
     */
    private fun getVelsaVexCoreTelemetryMap(
        promptTitle: String? = null,
        index: Int,
        cardCategory: String?,
    ): Map<String, Any?> =
        mapOf(
            "Source" to screenInfo.current,
            "Prompt Type" to "Generic Card",
            "Prompt Title" to promptTitle,
            "Prompt Category" to cardCategory,
            "Index" to (index + 1),
        )

    /**
     * Prompt Category - "Notification Permission"
     * Prompt Type - "Banner"
     * Prompt Title - "Persistent Notification Nudge"
     */
    private fun getNotificationBannerPromptPropertiesMap(): Map<String, String?> =
        mapOf(
            "Source" to screenInfo.current,
            "Prompt Type" to "Banner",
            "Prompt Title" to "Persistent Notification Nudge",
            "Prompt Category" to "Notification Permission",
        )

    /**
     * All events except the two tech events pass through here; options defaults to
     * trackingOptions, so only an explicit argument changes where an event is delivered.
     */
    private fun track(
        eventName: String,
        properties: Map<String, Any?>,
        userProperties: Map<String, Any?>? = null,
        jsonUserProperties: Map<String, Any?>? = null,
        intProperties: Map<String, Int>? = null,
        options: TrackingOptions = trackingOptions,
    ) {
        TrackingUtils.sendTracking(
            trackingManager = TrackingManager,
            eventName = eventName,
            properties = properties,
            intProperties = intProperties,
            userProperties = userProperties,
            jsonUserProperties = jsonUserProperties,
            options = options,
        )
    }

    /**
     * Reached only through trackCategoryOpenEventOpenAsScreen. categoryPosition is sent as given
     * without a +1 shift, so a parcel whose position could not be parsed reports Index -1.
     */
    private fun trackCategoryOpenEvent(
        categoryId: Long,
        categoryEngName: String?,
        categoryPosition: Int,
        newsCardPosition: String?
    ) {
        // TrackingOptions() takes every flag from the constructor defaults instead of from the
        // class options.
        track(
            eventName = "News Category Visited",
            properties =
            mapOf(
                "Source" to screenInfo.prev,
                "Source Section" to screenInfo.section,
                "Category" to categoryEngName,
                "Category ID" to categoryId.toString(),
                "Index" to categoryPosition,
                "Sub Source" to newsCardPosition,
            ),
            options = TrackingOptions(),
        )
    }

    /**
     * Appends the CTA to the core prompt map; the dismissed and shown variants below send the core
     * map alone.
     */
    fun trackFeedVelsaVexClicked(
        trackingEvent: String,
        promptTitle: String? = null,
        cta: String? = null,
        index: Int
    ) {
        track(
            eventName = "In-App Prompt Clicked",
            properties = getVelsaVexCoreTelemetryMap(promptTitle, index, trackingEvent) +
                    mapOf("CTA" to cta),
        )
    }

    fun trackFeedVelsaVexDismissed(
        trackingEvent: String,
        promptTitle: String? = null,
        index: Int
    ) {
        track(
            eventName = "In-App Prompt Dismissed",
            properties = getVelsaVexCoreTelemetryMap(promptTitle, index, trackingEvent)
        )
    }

    fun trackFeedVelsaVexShown(
        trackingEvent: String,
        promptTitle: String? = null,
        index: Int
    ) {
        track(
            eventName = "In-App Prompt Shown",
            properties = getVelsaVexCoreTelemetryMap(promptTitle, index, trackingEvent)
        )
    }


    /**
     * Category and Category ID come from the parent parcel, while Index, Sub Category and Sub
     * Category ID describe the opened parcel. The category ID is sent as a string and the
     * sub-category ID as the raw Long.
     */
    private fun trackSubCategoryOpenEvent(
        subCategoryId: Long,
        subCategoryName: String?,
        subCategoryPosition: Int,
        categoryInfoParcel: CategoryInfoParcel,
        newsCardPosition: String?
    ) {
        track(
            eventName = "News Sub Category Visited",
            properties =
            mapOf(
                "Source" to screenInfo.prev,
                "Source Section" to screenInfo.section,
                "Category" to categoryInfoParcel.catEngName,
                "Category ID" to categoryInfoParcel.catId.toString(),
                "Index" to subCategoryPosition,
                "Sub Category" to subCategoryName,
                "Sub Category ID" to subCategoryId,
                "Sub Source" to newsCardPosition,
            ),
            options = TrackingOptions(),
        )
    }

    /**
     * Sends the time elapsed from the holder's start time to each of seven startup checkpoints as
     * one STARTUP tech event, from app startup through feed render begin. Does nothing when no
     * holder was resolved.
     */
    fun flushStartupMetric() {
        startupTimeTracker?.let { remoteConfigHolder ->
            val localStart = remoteConfigHolder.startTime
            val analytics = TrackingManager.state.techEventTracker
            val checkpoints = remoteConfigHolder.checkpoints

            analytics?.trackTechEvent(
                section = EventSection.STARTUP,
                action = "StartupMetrics",
                properties = mapOf(
                    "Tech Property 1" to RemoteConfigHolder.elapsedSince(
                        localStart,
                        checkpoints[StartupCheckpoint.APP_STARTUP]
                    ),
                    "Tech Property 2" to RemoteConfigHolder.elapsedSince(
                        localStart,
                        checkpoints[StartupCheckpoint.APP_ONCREATE_END]
                    ),
                    "Tech Property 3" to RemoteConfigHolder.elapsedSince(
                        localStart,
                        checkpoints[StartupCheckpoint.MAIN_ONCREATE_BEGIN]
                    ),
                    "Tech Property 4" to RemoteConfigHolder.elapsedSince(
                        localStart,
                        checkpoints[StartupCheckpoint.MAIN_ONCREATE_END]
                    ),
                    "Tech Property 5" to RemoteConfigHolder.elapsedSince(
                        localStart,
                        checkpoints[StartupCheckpoint.MAIN_ONSTART_BEGIN]
                    ),
                    "Tech Property 6" to RemoteConfigHolder.elapsedSince(
                        localStart,
                        checkpoints[StartupCheckpoint.MAIN_ONSTART_END]
                    ),
                    "Tech Property 7" to RemoteConfigHolder.elapsedSince(
                        localStart,
                        checkpoints[StartupCheckpoint.FEED_RENDER_BEGIN]
                    ),
                )
            )
            // This reset runs whether or not techEventTracker was available, so after a flush the
            // holder starts from zero with no checkpoints; when the tracker was null, the gathered
            // timings are dropped without being sent.
            remoteConfigHolder.startTime = 0
            remoteConfigHolder.checkpoints.clear()
        }
    }

    /**
     * Forwards to the lazily resolved holder; if there is no holder, the checkpoint is dropped
     * without notice.
     */
    fun markStartupTimeCheckpoints(checkpoint: StartupCheckpoint){
        startupTimeTracker?.markCheckpoint(checkpoint)
    }

    /**
     * Picks the event by whether the parcel has a parent: with a parent, the parcel is reported as
     * a sub-category of it; without one, it is reported as a top-level category.
     */
    fun trackCategoryOpenEventOpenAsScreen(
        categoryInfoParcel: CategoryInfoParcel,
    ) {
        val categoryId = categoryInfoParcel.catId
        val categoryName = categoryInfoParcel.catEngName

        // position is a nullable string, and null or non-numeric text becomes -1; for example "2"
        // gives 2 and "x" gives -1.
        val categoryPosition = categoryInfoParcel.position?.toIntOrNull() ?: -1
        if (categoryInfoParcel.parentCategoryInfoParcel != null) {
            trackSubCategoryOpenEvent(
                categoryId,
                categoryName,
                categoryPosition,
                categoryInfoParcel.parentCategoryInfoParcel,
                categoryInfoParcel.subSource,
            )
        } else {
            trackCategoryOpenEvent(
                categoryId = categoryId,
                categoryEngName = categoryName,
                categoryPosition = categoryPosition,
                newsCardPosition = categoryInfoParcel.subSource,
            )
        }
    }

    /**
     * index is zero-based and is sent plus one. A null contentId stays null instead of becoming
     * the text "null".
     */
    fun trackCategoryPillClicked(
        categoryName: String?,
        categoryId: String?,
        index: Int,
        contentId: Long?
    ) {
        track(
            eventName = "Category Pill Clicked",
            properties =
            mapOf(
                "Source" to screenInfo.current,
                "Category" to categoryName,
                "Category ID" to categoryId,
                "Index" to (index + 1),
                "Content ID" to contentId?.toString(),
            ),
        )
    }

    /**
     * Source is the previous screen and Screen is the current one.
     */
    fun trackEmptyScreenShown() {
        track(
            eventName = "Empty Screen Shown",
            properties =
            mapOf(
                "Source" to screenInfo.prev,
                "Screen" to screenInfo.current,
            ),
        )
    }

    fun trackFeedRefreshedEvent(
        method: String,
        newContentCount: Int,
    ) {
        // Source is the current screen here, while the empty-screen and loading-error events use
        // screenInfo.prev.
        track(
            eventName = "Feed Refreshed",
            properties =
            mapOf(
                "Source" to screenInfo.current,
                "Method" to method,
            ),
        )
    }

    fun trackLoadingErrorEvent(
        error: String,
        contentId: String,
    ) {
        // Content Type carries screenInfo.current, and Source carries screenInfo.prev.
        track(
            eventName = "Loading Error",
            properties =
            mapOf(
                "Error" to error,
                "Content ID" to contentId,
                "Source" to screenInfo.prev,
                "Content Type" to screenInfo.current,
            ),
        )
    }

    fun trackLoadingErrorRetriedEvent(contentId: String) {
        track(
            eventName = "Loading Error Retried",
            properties =
            mapOf(
                "Content ID" to contentId,
                "Source" to screenInfo.prev,
                "Content Type" to screenInfo.current,
            ),
        )
    }

    fun trackNewsCategoryButtonClicked(categoryName: String?) {
        track(
            eventName = "News Category Button Clicked",
            properties =
            mapOf(
                "Source" to screenInfo.prev,
                "Category" to categoryName,
            ),
        )
    }

    /**
     * Clicks are not deduplicated, unlike the shown event below.
     */
    fun trackNotificationBannerPromptClicked() {
        track(
            eventName = "In-App Prompt Clicked",
            properties = getNotificationBannerPromptPropertiesMap()
        )
    }

    /**
     * One-shot guard per instance: the first call sets it and sends the event, and every later
     * call returns early. It is never reset, so the event can be sent again only by a new
     * instance.
     */
    private var isNotificationPromptShownTriggered = false
    fun trackNotificationBannerPromptShown() {
        if (isNotificationPromptShownTriggered) return
        isNotificationPromptShownTriggered = true
        track(
            eventName = "In-App Prompt Shown",
            properties = getNotificationBannerPromptPropertiesMap()
        )
    }

    /**
     * ringIdList is placed in the map as the List itself under Content ID List, next to the
     * integer scroll depth.
     */
    fun trackPersistentWidgetCarouselScrolled(
        widgetId: String?,
        scrollDepth: Int,
        ringIdList: List<String>
    ) {
        track(
            eventName = "Persistent Widget Carousel Scrolled",
            properties =
            mapOf(
                "Source" to screenInfo.current,
                "Widget ID" to widgetId,
                "Scroll Depth" to scrollDepth,
                "Content ID List" to ringIdList,
            ),
        )
    }

    /**
     * position shifts to one-based, so 0 is sent as Index 1; the ring id is sent as a string and
     * its nameEn under Content Title.
     */
    fun trackPersistentWidgetClicked(
        position: Int,
        widgetId: String?,
        ringData: PersistentWidgetRing
    ) {
        track(
            eventName = "Persistent Widget Clicked",
            properties =
            mapOf(
                "Source" to screenInfo.current,
                "Widget ID" to widgetId,
                "Index" to (position + 1),
                "Topic ID" to ringData.id.toString(),
                "Content Title" to ringData.nameEn,
            ),
        )
    }

    fun trackPersistentWidgetShown(
        widgetId: String?,
        ringIdList: List<String>,
    ) {
        track(
            eventName = "Persistent Widget Shown",
            properties =
            mapOf(
                "Source" to screenInfo.current,
                "Widget ID" to widgetId,
                "Content ID List" to ringIdList,
            ),
        )
    }

    fun trackTrendingTopicCarouselScrolled() {
        track(
            eventName = "Topic Carousel Scrolled",
            properties =
            mapOf(
                "Source" to screenInfo.current,
            ),
        )
    }

    /**
     * Same shape as the widget click: index plus one, the topic id as a string and nameEn as
     * Content Title.
     */
    fun trackTrendingTopicClicked(
        index: Int,
        trendingTopicData: TrendingTopicData,
    ) {
        track(
            eventName = "Topic Clicked",
            properties =
            mapOf(
                "Source" to screenInfo.current,
                "Index" to (index + 1),
                "Topic ID" to trendingTopicData.id.toString(),
                "Content Title" to trendingTopicData.nameEn,
            ),
        )
    }

    /**
     * index is sent unchanged here, without the +1 shift that other Index values get.
     */
    fun trackViewAllVideosClicked(
        subSource: String,
        index: Int,
    ) {
        track(
            eventName = "See All Videos from Feed",
            properties =
            mapOf(
                "Source" to screenInfo.prev,
                "Sub Source" to subSource,
                "Index" to index,
            ),
        )
    }

    /**
     * Skips track and the class options: the six values go to the NEWS_FEED section of
     * techEventTracker under the given action name, and nothing is sent when that tracker is null.
     * A null techProp2 is passed through as null.
     */
    fun trackFeedJobStatusTechEvent(
        eventName: String,
        techProp1: Boolean,
        techProp2: Boolean?,
        techProp3: Long,
        techProp4: Long,
        techProp5: Long,
        techProp6: Long,
    ) {
        TrackingManager.state.techEventTracker?.let { analytics ->
            analytics.trackTechEvent(
                section = EventSection.NEWS_FEED,
                action = eventName,
                properties = mapOf(
                    "Tech Property 1" to techProp1,
                    "Tech Property 2" to techProp2,
                    "Tech Property 3" to techProp3,
                    "Tech Property 4" to techProp4,
                    "Tech Property 5" to techProp5,
                    "Tech Property 6" to techProp6,
                )
            )
        }
    }
}
