/*
 * Records analytics events for a news article detail screen, building property maps from a
 * NewsDetail and the screen context held in ExtendedScreenInfo. Most public methods merge
 * coreDetailMap and consumptionMap output and send it through the private track, which forwards to
 * TrackingUtils.trackEvent with TrackingManager; a few call TrackingManager.trackEvent directly.
 * Two sets of story ids pair start and end calls: articleOpened must come before articleConsumed
 * for the same id, and nextArticleShown before nextArticleHidden. Each start call also starts an
 * event timer. An article counts as locked when its prompt viewType is "BLOCKER", which switches
 * the event names, adds a lock type and turns comscore on.
 */
package com.valbeto.features.newsfeed.detail.telemetry

import tracking.TrackingUtils
import androidx.collection.ArraySet
import com.valbeto.features.newsfeed.detail.domain.NewsDetail
import com.valbeto.libraries.markupprocessor.markup.models.HyperlinkMarkup
import com.valbeto.libraries.uicomponents.models.ImageUiComponent
import app.uicomponents.models.ComponentModel
import logging.Logger
import com.valbeto.libraries.markupprocessor.markup.models.HyperlinkMarkup.Target as HyperlinkTargetType
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import app.tracking.copy
import util.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class NewsDetailTelemetry(
    private val extendedScreenInfo: ExtendedScreenInfo,
) {
    /**
     * Shared defaults: Moengage and Clevertap on, Analytics off. Callers that need counting take a
     * copy with comscore = true.
     */
    private val trackingOptions =
        TrackingOptions(mixpanel = true, cleverTap = true, firebase = false)
    /**
     * Holds the story id of each article whose open event has been sent but whose consume event
     * has not; articleOpened adds ids and articleConsumed removes them, so a second open for a
     * pending id is ignored.
     */
    private val mutuallyDependentMap: ArraySet<Long> = ArraySet()
    /**
     * Story ids for which the next-article section has been shown and its timer started;
     * nextArticleHidden removes an id only when it sends the visited event.
     */
    private val nextArticleSet = ArraySet<Long>()

    fun articleOpened(
        detail: NewsDetail?,
        feedType: String?,
        feedPreviewType: String?,
        isLiveBlog: Boolean,
    ) {
        // A null detail returns before the id set is touched, so a later articleConsumed for that
        // article sends nothing.
        detail ?: return
        try {
            // Deduplication: opening id 42 twice without a consume in between adds it once; the
            // second call only logs and returns.
            if (!mutuallyDependentMap.contains(detail.storyId)) {
                mutuallyDependentMap.add(detail.storyId)
            } else {
                Logger.v { "Already tracking article viewed event for id: ${detail.storyId}" }
                return
            }
            val ctEventName: String
            val firstArticleViewedMap: Map<String, Any?>
            var lockType: String? = null
            // A null prompt or any viewType other than exactly "BLOCKER" counts as unlocked.
            val isArticleLocked = detail.prompt?.viewType == "BLOCKER"
            val telemetryOptions = if (isArticleLocked) {
                // Both branches set the same user property to the current UTC time; only the event
                // name, lock type and options differ between them.
                firstArticleViewedMap = mapOf("First Article Viewed" to getUtcDate())
                ctEventName = "Locked Article Viewed"
                // lockType stays null for unlocked articles, so their "Lock Type" property is sent
                // as null.
                lockType = getTrackingArticleLockType(detail.articleLockType)
                trackingOptions.copy(comscore = true)
            } else {
                firstArticleViewedMap = mapOf("First Article Viewed" to getUtcDate())
                ctEventName = "Article Consumed"
                trackingOptions
            }
            val eventName = if (isArticleLocked) {
                "Locked Article Opened"
            } else {
                "Article Opened"
            }
            // The two maps have no keys in common, so + only concatenates them. The counts add 1
            // to both "Article Viewed" and "Content Consumed" on every open that passes the dedup
            // check.
            track(
                eventName = eventName,
                properties = coreDetailMap(
                    extendedScreenInfo.screenInfo.prev,
                    detail,
                    "Text Article"
                ) + consumptionMap(
                    detail,
                    feedType,
                    feedPreviewType,
                    lockType, // null if there is no lock type for this article
                    isLiveBlog,
                ),
                userProperties = firstArticleViewedMap,
                counts = mapOf(
                    "Article Viewed" to 1,
                    "Content Consumed" to 1
                ),
                options = telemetryOptions,
            )
            // Starts a timer under the same name that articleConsumed later sends as its eventName
            // ("Locked Article Viewed" or "Article Consumed").
            TrackingManager.eventTimer.timeEvent(ctEventName)
            // Sent with only firebase switched off; every other flag keeps the TrackingOptions
            // defaults rather than the shared trackingOptions.
            TrackingManager.trackEvent(
                eventName = "Content Viewed",
                properties = emptyMap(),
                options = TrackingOptions(
                    firebase = false,
                )
            )
        } catch (e: Exception) {
            // The id was already added before anything here could throw, so after a failure
            // articleConsumed can still send its event for this id.
            TrackingUtils.logException(
                "news_detail_exception",
                "NewsDetailTelemetry articleOpened ${e.message}",
                e,
            )
        }
    }

    /**
     * Sends the consume event only for an article that is still pending from articleOpened, adding
     * scroll depth and attribute token to the same maps the open event used.
     */
    fun articleConsumed(
        newsDetail: NewsDetail,
        scrollDepth: Int,
        maxScrollDepth: Int,
        feedType: String?,
        feedPreviewType: String?,
        attributeToken: String?,
        isLiveBlog: Boolean,
    ) {
        // remove returns false when the id is absent, so a consume without an open, or a second
        // consume after the first, sends nothing.
        if (!mutuallyDependentMap.remove(newsDetail.storyId)) return

        var lockType: String? = null
        val isArticleLocked = newsDetail.prompt?.viewType == "BLOCKER"
        // The lock decision matches articleOpened, so the name sent here equals the timer name
        // started there.
        val (eventName, telemetryOptions) = if (isArticleLocked) {
            lockType = getTrackingArticleLockType(newsDetail.articleLockType)
            "Locked Article Viewed" to trackingOptions.copy(comscore = true)
        } else {
            "Article Consumed" to trackingOptions
        }

        track(
            eventName = eventName,
            properties = coreDetailMap(
                extendedScreenInfo.screenInfo.prev,
                newsDetail,
                "Text Article"
            ) + consumptionMap(
                newsDetail,
                feedType,
                feedPreviewType,
                lockType,
                isLiveBlog,
            ) + mapOf(
                "Scroll Depth" to scrollDepth,
                "Max Scroll Depth" to maxScrollDepth,
                "Attribute Token" to attributeToken,
            ),
            options = telemetryOptions
        )

        // Sends the chosen event name a second time, with empty properties and its own options.
        trackCTArticleConsumedEvent(eventName)
    }


    private fun trackCTArticleConsumedEvent(eventName: String) {
        // Only mixpanel, firebase and comscore are set here; the other flags keep the
        // TrackingOptions defaults.
        TrackingManager.trackEvent(
            eventName = eventName,
            properties = emptyMap(),
            options = TrackingOptions(
                mixpanel = false, firebase = false, comscore = true,
            )
        )
    }



    fun articleImageCarouselScrolled(storyId: String, position: Int, scrollMethod: String) {
        // Index is one-based: position 0 is sent as 1.
        track(
            eventName = "Article Image Carousel Scrolled",
            properties = mapOf(
                "Source" to "Text Article",
                "Content ID" to storyId,
                "Method" to scrollMethod,
                "Index" to position + 1
            ),
            options = TrackingOptions()
        )
    }

    fun articleImageClicked(newsDetail: NewsDetail, imageUiComponent: ImageUiComponent) {
        // Uses screenInfo.current as Source, while the open, consume and next-article events use
        // screenInfo.prev.
        track(
            eventName = "Article Inline Image Clicked",
            properties = coreDetailMap(
                extendedScreenInfo.screenInfo.current,
                newsDetail,
                "Image"
            ) + mapOf(
                "Image Title" to imageUiComponent.caption,
                "Image URL" to imageUiComponent.url,
            ),
            options = TrackingOptions()
        )
    }

    fun lockedArticleCtaClicked(
        newsDetail: NewsDetail,
        maxScrollDepth: Int,
        feedPreviewType: String?,
        cta: String,
    ) {
        val eventName = "Locked Article CTA Clicked"
        // Calls TrackingManager directly instead of track. The lock type is computed even if the
        // article is not locked, so an unlocked article with any articleLockType other than
        // "LOCKED" reports "Meter".
        TrackingManager.trackEvent(
            eventName = eventName,
            properties = mapOf(
                "Source" to extendedScreenInfo.screenInfo.prev,
                "Source ID" to extendedScreenInfo.sourceId?.toString(),
                "Sub Source" to extendedScreenInfo.subSource,
                "Content ID" to newsDetail.storyId.toString(),
                "Published Datetime" to DateUtils.formatInTimeZone(
                    "UTC",
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH),
                    newsDetail.publishTime
                ),
                "Max Scroll Depth" to maxScrollDepth,
                "Lock Type" to getTrackingArticleLockType(newsDetail.articleLockType),
                "Feed Preview Type" to mapPreviewTemplate(feedPreviewType),
                "CTA" to cta,
                "Index" to extendedScreenInfo.index?.plus(1),
            ),
            options = trackingOptions.copy(comscore = true),
        )
    }

    fun articleHyperlinkClicked(newsDetail: NewsDetail, hyperlinkMarkup: HyperlinkMarkup) {
        // Passes contentType by name; the hyperlink type comes from getHyperlinkType, and the URL
        // is sent as given.
        track(
            eventName = "Article Inline Hyperlink Clicked",
            properties = coreDetailMap(
                extendedScreenInfo.screenInfo.current,
                newsDetail,
                contentType = "Hyperlink"
            ) + mapOf(
                "Hyperlink Type" to getHyperlinkType(hyperlinkMarkup.target),
                "Hyperlink URL" to hyperlinkMarkup.url,
            ),
            options = TrackingOptions()
        )
    }

    private fun getHyperlinkType(target: HyperlinkTargetType): String {
        // The when has no else branch, so it must list every target. APP_INTERNAL_WEB_VIEW and
        // APP_WEB both report "Internal Webview".
        return when (target) {
            HyperlinkTargetType.APP_NATIVE -> "Native App Link"
            HyperlinkTargetType.EXTERNAL_WEB -> "External Webview"
            HyperlinkTargetType.APP_INTERNAL_WEB_VIEW -> "Internal Webview"
            HyperlinkTargetType.PDF -> "PDF"
            HyperlinkTargetType.APP_WEB -> "Internal Webview"
        }
    }

    // ------ Next Article section Events -------
    fun nextArticleShown(newsDetail: NewsDetail) {
        // Only the first show per id starts the timer; further shows before nextArticleHidden only
        // log.
        if (nextArticleSet.contains(newsDetail.storyId)) {
            Logger.v { "Already tracking next article section event for id: ${newsDetail.storyId}" }
            return
        }
        nextArticleSet.add(newsDetail.storyId)
        // The timer name matches the event name nextArticleHidden sends.
        TrackingManager.eventTimer.timeEvent("Next Article Section Visited")
    }

    fun nextArticleHidden(newsDetail: NewsDetail, feedPreviewType: String?) {
        // A hide without a matching show, or a repeated hide, sends nothing.
        if (!nextArticleSet.remove(newsDetail.storyId)) return

        // No options are passed, so track falls back to the shared trackingOptions. The feed
        // preview type is sent raw here, unlike consumptionMap, which maps it through
        // mapPreviewTemplate.
        track(
            eventName = "Next Article Section Visited",
            properties = coreDetailMap(
                extendedScreenInfo.screenInfo.prev,
                newsDetail,
                "Text Article"
            ) + mapOf(
                "Feed Preview Type" to feedPreviewType,
            )
        )
    }


    // ------ Content Quality Feedback Events --------
    fun contentFeedbackSubmitted(
        newsDetail: NewsDetail,
        questionId: String,
        question: String,
        rating: Int
    ) {
        // Builds its own map instead of calling coreDetailMap, and uses fresh TrackingOptions with
        // comscore on rather than a copy of the shared defaults.
        track(
            eventName = "Content Quality Feedback Submitted",
            properties = mapOf(
                "Source" to extendedScreenInfo.screenInfo.prev,
                "Source Section" to extendedScreenInfo.screenInfo.section,
                "Content ID" to newsDetail.storyId.toString(),
                "Content Category" to newsDetail.category?.nameEn,
                "Published Datetime" to DateUtils.formatInTimeZone(
                    "UTC",
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH),
                    newsDetail.publishTime
                ),
                "Content Title" to newsDetail.header.title,
                "URL" to newsDetail.shareUri,
                "Author Name" to newsDetail.author?.text,
                "Content Type" to "Text Article",
                "Question" to question,
                "Question ID" to questionId,
                "Response" to rating,
            ),
            options = TrackingOptions(
                comscore = true,
            )
        )
    }

    fun feedbackSharedEvent(contentId: String) {
        // Source is fixed to "Text Article" rather than taken from screenInfo, and the shared
        // trackingOptions are used unchanged.
        TrackingManager.trackEvent(
            eventName = "Feedback Shared",
            properties = mapOf(
                "Source" to "Text Article",
                "Source Section" to extendedScreenInfo.screenInfo.section,
                "Feedback Type" to "Content Quality",
                "Content ID" to contentId,
            ),
            options = trackingOptions,
        )
    }

    /**
     * Every event sent through here goes to TrackingUtils.trackEvent with TrackingManager. Options
     * default to the shared trackingOptions, and the optional maps default to null.
     */
    private fun track(
        eventName: String,
        properties: Map<String, Any?>,
        extraProperties: Map<String, Any?>? = null,
        userProperties: Map<String, Any?>? = null,
        counts: Map<String, Int>? = null,
        options: TrackingOptions = trackingOptions,
    ) {
        TrackingUtils.trackEvent(
            trackingManager = TrackingManager,
            eventName = eventName,
            properties = properties,
            counts = counts,
            extraProperties = extraProperties,
            userProperties = userProperties,
            options = options,
        )
    }

    private fun getUtcDate(): String {
        // A new formatter is built on each call and set to UTC, giving second precision with no
        // zone suffix in the text.
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date().time)
    }

    // ------- Map of Details ----------
    private fun coreDetailMap(
        source: String?,
        newsDetail: NewsDetail,
        contentType: String?
    ): Map<String, Any?> {
        // Fields shared by most events. "Updated Datetime" is null when modifiedTime is null, and
        // "Video" is true whenever videoSummary is non-null.
        return mapOf(
            "Source" to source,
            "Source Section" to extendedScreenInfo.screenInfo.section,
            "Content ID" to newsDetail.storyId.toString(),
            "Content Category" to newsDetail.category?.nameEn,
            "Content Title" to newsDetail.header.title,
            "Content Type" to contentType,
            "Content Template" to newsDetail.templateType,
            "Live Blog" to newsDetail.hasBlog,
            "URL" to newsDetail.shareUri,
            "Author Name" to newsDetail.author?.text,
            "Published Datetime" to DateUtils.formatInTimeZone(
                "UTC",
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH),
                newsDetail.publishTime
            ),
            "Updated Datetime" to newsDetail.modifiedTime?.let {
                // Uses the same UTC pattern as "Published Datetime", so both timestamps can be
                // compared directly.
                DateUtils.formatInTimeZone(
                    "UTC",
                    SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH
                    ),
                    it
                )
            },
            "Video" to (newsDetail.videoSummary != null),
        )
    }

    private fun consumptionMap(
        newsDetail: NewsDetail,
        feedType: String?,
        feedPreviewType: String?,
        lockType: String?,
        isLiveBlog: Boolean,
    ): Map<String, Any?> {
        // "Inline Multimedia" is true if any templateContent item is a ComponentModel. A null
        // index stays null, while index 2 is sent as 3. For live blogs, "Sub Source" is "Live
        // Blog" instead of the screen's subSource.
        return mapOf(
            "Thumbnail" to newsDetail.header.media.isNotEmpty(),
            "Inline Multimedia" to (newsDetail.templateContent.any { it is ComponentModel }),
            "Content Location" to newsDetail.location?.text,
            "Feed Type" to feedType,
            "Feed Preview Type" to mapPreviewTemplate(feedPreviewType),
            "Screen Depth" to extendedScreenInfo.articleDepth,
            "Source ID" to extendedScreenInfo.sourceId?.toString(),
            "Index" to extendedScreenInfo.index?.plus(1),
            "Sub Source" to (if (isLiveBlog) "Live Blog" else extendedScreenInfo.subSource),
            "Lock Type" to lockType
        )
    }

    /**
     * Only the exact string "LOCKED" maps to "Premium"; null and every other value map to "Meter".
     */
    private fun getTrackingArticleLockType(lockType: String?) =
        if (lockType == "LOCKED") "Premium" else "Meter"

    /**
     * Maps numeric codes sent as strings to labels, for example "3" to "Center + No Subhead". Null
     * and unknown codes become "Default".
     */
    private fun mapPreviewTemplate(feedPreviewType: String?) = when (feedPreviewType) {
        "1" -> "Large + No Subhead"
        "2" -> "Large + Subhead"
        "3" -> "Center + No Subhead"
        "4" -> "Center + Subhead"
        "5" -> "Vertical"
        "-1" -> "Deprioritized"
        else -> "Default"
    }

    fun trackCategoryPillClicked(category: String?, id: String?, position: Int, contentId: Long?) {
        // Passes eventName and properties by position, so the shared trackingOptions apply. Index
        // is one-based, and a null contentId is sent as null.
        track(
            "Category Pill Clicked", mapOf(
                "Source" to "Next Article Section",
                "Category" to category,
                "Category ID" to id,
                "Index" to position + 1,
                "Content ID" to contentId?.toString(),
            )
        )
    }

    fun trackInlineLiveBlogButton(contentId: Long?, isLiveBlog: Boolean) {
        // Sub Source follows the same live-blog override as consumptionMap.
        track(
            eventName = "Article Inline Live Blog Button Clicked",
            properties = mapOf(
                "Source" to extendedScreenInfo.screenInfo.prev,
                "Sub Source" to (if (isLiveBlog) "Live Blog" else extendedScreenInfo.subSource),
                "Content ID" to contentId?.toString(),
            )
        )

    }

    fun liveBlogRefreshed(newsDetail: NewsDetail) {
        // Sends only the article's id and its two UTC timestamps; a null modifiedTime leaves
        // "Updated Datetime" null.
        track(
            eventName = "Live Blog Refreshed",
            properties = mapOf(
                "Source" to "Text Article",
                "Content ID" to newsDetail.storyId.toString(),
                "Published Datetime" to DateUtils.formatInTimeZone(
                    "UTC",
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH),
                    newsDetail.publishTime
                ),
                "Updated Datetime" to newsDetail.modifiedTime?.let {
                    DateUtils.formatInTimeZone(
                        "UTC",
                        SimpleDateFormat(
                            "yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH
                        ),
                        it
                    )
                },
            ),
            options = TrackingOptions()
        )
    }

    fun trackLoadingErrorEvent(error: String, contentId: String) {
        // "Content Type" carries screenInfo.current here, not a content kind as in coreDetailMap.
        track(
            "Loading Error",
            mapOf(
                "Error" to error,
                "Content ID" to contentId,
                "Source" to extendedScreenInfo.screenInfo.prev,
                "Source Section" to extendedScreenInfo.screenInfo.section,
                "Content Type" to extendedScreenInfo.screenInfo.current,
            )
        )
    }

    fun trackLoadingErrorRetriedEvent(contentId: String) {
        // Uses the same keys as trackLoadingErrorEvent minus "Error", with the shared
        // trackingOptions.
        track(
            "Loading Error Retried",
            mapOf(
                "Content ID" to contentId,
                "Source" to extendedScreenInfo.screenInfo.prev,
                "Source Section" to extendedScreenInfo.screenInfo.section,
                "Content Type" to extendedScreenInfo.screenInfo.current,
            )
        )
    }
}
