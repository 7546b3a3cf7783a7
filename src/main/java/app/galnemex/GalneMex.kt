/*
 * Reports video-feed analytics events: playback controls, feed plays and consumption, downloads, a
 * pre-download prompt tap and category pill taps. Each item event merges the shared properties
 * from buildProperties with its own fields and hands the map to sendEvent, which forwards it to
 * TrackingManager.logEvent. The instance keeps seenContentIds, a set of story ids that links a
 * PLAYED scroll event to its later CONSUMED event, so each Video Played is followed by at most one
 * Video Consumed. Because that set lives on the instance, the same GalneMex must receive both
 * events for an item.
 */
package app.galnemex

import androidx.collection.ArraySet
import app.screen3.ScreenInfo
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import util.DateUtils
import videofeed.items.VideoFeedItem
import logging.LoggerHolder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * screenInfo.section fills Source Section on every item event, and screenInfo.prev is what every
 * caller of buildProperties passes as Source.
 */
class GalneMex(
    private val screenInfo: ScreenInfo,
) {
    /**
     * Default options for sendEvent; only the Video Played call passes options of its own.
     */
    private val analyticsConfig =
        TrackingOptions(
            firebase = true,
            comscore = true,
            mixpanel = false,
            branch = false,
        )
    /**
     * Story ids whose Video Played was sent but whose Video Consumed was not. PLAYED adds an id
     * and CONSUMED removes it. A null storyId is never stored, so such an item sends Video Played
     * on every PLAYED event and never sends Video Consumed.
     */
    private val seenContentIds = ArraySet<Long>()

    /**
     * The only route from this class to TrackingManager.logEvent. A null props becomes an empty
     * map, and no user or app user is attached.
     */
    private fun sendEvent(
        name: String,
        props: Map<String, Any?>?,
        userProps: Map<String, Any?>? = null,
        charged: Map<String, Any?>? = null,
        opts: TrackingOptions = analyticsConfig,
    ) {
        TrackingManager.logEvent(
            eventName = name,
            eventProperties = props.orEmpty(),
            user = null,
            appUser = null,
            userProperties = userProps,
            charged = charged,
            trackingOptions = opts,
        )
    }

    // ISO-like timestamp in UTC, e.g. 2024-01-31T12:00:00
    private fun Date.formatUtc(): String =
        DateUtils.formatInTimeZone("UTC", SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH), this)

    /**
     * Converts milliseconds to seconds as a Float, e.g. 1500 becomes 1.5.
     */
    private fun Long.msToSeconds(): Float = this / 1000.0f

    /**
     * Builds the properties shared by every item event. Nullable fields stay in the map as null
     * rather than being left out, and Video Length is null when no playback info is given. Callers
     * append fields with Map.plus, where the later map wins on a duplicate key.
     */
    private fun VideoFeedItem.buildProperties(
        source: String,
        media: VideoPlaybackInfo?,
    ): Map<String, Any?> =
        mapOf(
            Pair("Source", source),
            Pair("Source Section", screenInfo.section),
            Pair("Content ID", storyId.toString()),
            Pair("Content Category", category?.nameEn),
            Pair("Content Title", videoSummary.caption),
            Pair("Content Type", "Video"),
            Pair("URL", videoSummary.url),
            Pair("Published Datetime", videoPublishedTime?.formatUtc()),
            Pair("Updated Datetime", modifiedTime?.formatUtc()),
            Pair("Author Name", author?.text),
            Pair("Video Length", media?.let { it.videoLengthInMs.msToSeconds() }),
        )

    /**
     * Maps each playback control to an event name. Forward and backward seeks go to trackSeek,
     * which adds seek length and method; every other type, speed toggles included, goes to
     * trackPlaybackState.
     */
    fun onPlaybackEvent(videoFeedItem: VideoFeedItem, event: PlaybackAction) {
        val info = event.playbackInfo
        when (event.type) {
            VolumeState.MUTE ->
                trackPlaybackState("Video Muted", videoFeedItem, info)

            VolumeState.UNMUTE ->
                trackPlaybackState("Video Un-Muted", videoFeedItem, info)

            VolumeState.RESUME ->
                trackPlaybackState("Video Resumed", videoFeedItem, info)

            VolumeState.PAUSE ->
                trackPlaybackState("Video Paused", videoFeedItem, info)

            VolumeState.FORWARD ->
                trackSeek("Video Seek Forward", videoFeedItem, info)

            VolumeState.BACKWARD ->
                trackSeek("Video Seek Backward", videoFeedItem, info)

            VolumeState.SPEED ->
                trackPlaybackState("Video Speed Toggled", videoFeedItem, info)
        }
    }

    /**
     * extendedPropertiesMap is added last, so its entries replace any property of the same name
     * built here.
     */
    fun onScrollEvent(
        videoFeedItem: VideoFeedItem,
        event: ConsumptionEvent,
        scrollType: ScrollType,
        extendedPropertiesMap: Map<String, Any?> = mapOf(),
    ) {
        when (event.type) {
            ConsumptionStatus.PLAYED -> {
                val media = event.playbackInfo
                val id = videoFeedItem.storyId
                val alreadySeen =
                    seenContentIds.contains(
                        id,
                    )
                // A repeat PLAYED for a story whose Consumed has not yet been sent is only logged,
                // not reported.
                if (alreadySeen) {
                    LoggerHolder.logger.v { "Already tracking video played event for id: $id" }
                    return
                }

                id?.let { seenContentIds.add(it) }

                // Played-only fields: Muted comes from the playback info and Scroll Type is the
                // enum's string form.
                val props =
                    videoFeedItem
                        .buildProperties(screenInfo.prev, media)
                        .plus(
                            mapOf(
                                Pair("Content Location", videoFeedItem.location?.text),
                                Pair("Text Article", true),
                                Pair("Scroll Type", scrollType.toString()),
                                Pair("Muted", media?.isMute),
                            ),
                        ).plus(extendedPropertiesMap)

                // Sent on every Video Played, stamped with the current UTC time.
                val userProps =
                    mapOf(
                        Pair("First Video Viewed", Date().formatUtc()),
                    )
                // Charged counters, each incremented by 1 per play.
                val chargedProps = mapOf(Pair("Video Viewed", 1), Pair("Content Consumed", 1))

                // This call passes its own TrackingOptions in place of analyticsConfig.
                sendEvent(
                    "Video Played",
                    props,
                    userProps,
                    chargedProps,
                    TrackingOptions(firebase = false, comscore = false, mixpanel = false, branch = false),
                )

                // Calls state.timeEvent with the name of the event that the CONSUMED branch sends
                // later, then records Content Viewed with no properties.
                with(TrackingManager) {
                    state.timeEvent("Video Consumed")
                    trackEvent(
                        "Content Viewed",
                        emptyMap(),
                        TrackingOptions(firebase = false, comscore = false, mixpanel = false, branch = false),
                    )
                }
            }

            ConsumptionStatus.CONSUMED -> {
                val media = event.playbackInfo
                val id = videoFeedItem.storyId

                // remove returns true only if PLAYED stored this id. A Consumed event therefore
                // needs an earlier Played, and clearing the id means a second CONSUMED sends
                // nothing.
                val removed = seenContentIds.remove(id)
                if (!removed) return

                val props =
                    videoFeedItem
                        .buildProperties(screenInfo.prev, media)
                        .plus(
                            mapOf(
                                Pair("Content Location", videoFeedItem.location?.text),
                                Pair("Text Article", true),
                                Pair("Scroll Type", scrollType.toString()),
                                Pair("Current Duration", media?.currentLengthInMs?.msToSeconds()),
                                Pair("Speed", media?.playbackSpeed),
                                Pair("Attribute Token", videoFeedItem.bpMetaData?.attributionToken),
                            ),
                        ).plus(extendedPropertiesMap)

                // Reported twice: once through sendEvent with full properties and the default
                // options, then through trackEvent with an empty map and only branch enabled.
                sendEvent(
                    "Video Consumed",
                    props,
                )
                TrackingManager.trackEvent(
                    "Video Consumed",
                    emptyMap(),
                    TrackingOptions(firebase = false, comscore = false, mixpanel = false, branch = true),
                )
            }
        }
    }

    fun trackDownload(
        videoFeedItem: VideoFeedItem,
        info: VideoPlaybackInfo?,
    ) {
        // Adds the current playback position in seconds and a fixed Video Type to the shared item
        // properties.
        val props =
            videoFeedItem
                .buildProperties(screenInfo.prev, info)
                .plus(
                    mapOf(
                        Pair("Current Duration", info?.currentLengthInMs?.msToSeconds()),
                        Pair("Video Type", "Video Tab"),
                    ),
                )

        sendEvent("Video Downloaded", props)
    }

    /**
     * A tap on the notification-permission prompt shown before a download. Event and property
     * names are made from the method and its parameters (no file names them).
     */
    fun popupInteraction(
        videoFeedItem: VideoFeedItem,
        info: VideoPlaybackInfo?,
        cta: String,
        screenFrom: Int,
    ) {
        // screenFrom is sent as the raw Int, and cta as given.
        val props =
            videoFeedItem
                .buildProperties(screenInfo.prev, info)
                .plus(mapOf(Pair("CTA", cta), Pair("Screen From", screenFrom)))

        sendEvent("Popup Interaction", props)
    }

    fun trackCategoryPillClick(
        categoryName: String,
        categoryId: String,
        index: Int,
        storyId: Long?,
    ) {
        // Not tied to a VideoFeedItem, so none of the buildProperties fields appear. Index is sent
        // one-based, so a pill at index 0 is reported as 1. storyId becomes a String, or null when
        // it is absent.
        val props =
            mapOf(
                Pair("Source", "Video"),
                Pair("Category", categoryName),
                Pair("Category ID", categoryId),
                Pair("Index", index + 1),
                Pair("Content ID", storyId?.toString()),
            )
        sendEvent("Category Pill Clicked", props)
    }

    /**
     * Shared by all non-seek playback events. Current Duration is currentLengthInMs in seconds,
     * e.g. 45000 gives 45.0.
     */
    private fun trackPlaybackState(
        eventName: String,
        item: VideoFeedItem,
        media: VideoPlaybackInfo?,
    ) {
        val props =
            item
                .buildProperties(screenInfo.prev, media)
                .plus(
                    mapOf(
                        Pair("Current Duration", media?.currentLengthInMs?.msToSeconds()),
                        Pair("Video Type", "Video Tab"),
                        Pair("Speed", media?.playbackSpeed),
                    ),
                )

        sendEvent(eventName, props)
    }

    /**
     * Sends the same fields as trackPlaybackState plus Seek Length in seconds and Method. Method
     * calls toString on a possibly null seekMethod, so with no playback info it holds the text
     * "null" rather than a null value.
     */
    private fun trackSeek(
        eventName: String,
        item: VideoFeedItem,
        media: VideoPlaybackInfo?,
    ) {
        val props =
            item
                .buildProperties(screenInfo.prev, media)
                .plus(
                    mapOf(
                        Pair("Current Duration", media?.currentLengthInMs?.msToSeconds()),
                        Pair("Video Type", "Video Tab"),
                        Pair("Speed", media?.playbackSpeed),
                        Pair("Seek Length", media?.seekLength?.msToSeconds()),
                        Pair("Method", media?.seekMethod.toString()),
                    ),
                )
        sendEvent(eventName, props)
    }
}
