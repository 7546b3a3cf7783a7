/*
 * Routes many unrelated jobs through one class: each method casts the shared target field to the
 * type it needs, and the mode field picks the branch in methods that switch on it. The video
 * callbacks report taps, playback and control events from a video detail or video feed fragment to
 * that fragment's view model and trackers, with mode 4 selecting the detail fragment and any other
 * value the feed fragment. Other methods back a display-unit cache, a cookie bridge onto
 * java.net.CookieManager, a connection-finding loop, location and measurement calls, a cached
 * settings file, preference clearing and task submission. A handler only works for the methods
 * whose casts match what its constructor put into target, so the constructor chosen fixes which
 * calls are usable. The companion keeps one shared instance built from a context.
 */
package app.signin

import app.registry3.toDeepLink
import adapter.HolderFactory
import adapter.ItemCallbacks
import analytics.EventChannel
import analytics.TrackOptions
import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import bindings.CompositeProvider
import cache.PatternCache
import callbacks.CallbackHandler
import clients.ClientHolder
import com.valbeto.features.videofeed.detail.ui.VideoDetailFragment
import com.valbeto.features.videofeed.feed.ui.VideoFeedFragment
import com.valbeto.libraries.actions.data.ActionsJson
import com.valbeto.libraries.actions.data.NewsCategoryDeepLinkData
import com.valbeto.libraries.actions.data.NewsDetailDeepLinkData
import com.valbeto.libraries.actions.data.WebFullDeepLinkData
import com.valbeto.libraries.core.web.WebStoryData
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.internal.ads.N6
import com.google.android.gms.location.FusedLocationProviderClient
import common.ScheduleListener
import completion.ResultSink
import connection.ActiveCall
import connection.ConnectionFinder
import connection.ConnectionPlanner
import connection.PlannedRoute
import connection.PooledConnection
import coroutines.Launcher
import di.CachedProvider
import displayunits.DisplayUnit
import events.NavigationEvent
import factories.ComponentProvider
import factories.DependentProvider
import videofeed.items.VideoFeedItem
import fileutil.StreamUtils
import holder.TargetHolder
import holders.ValueHolder
import http.CookieBridge
import http.WebClient
import http.WebCookie
import http.WebUrl
import httputil.HostNames
import httputil.TextScan
import inject.ValueProvider
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.net.CookieManager
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.FutureTask
import java.util.regex.Pattern
import listeners.FragmentCallbacks
import location.LocationClient
import location.LocationService
import location.ParcelWriter
import logging.AppLogger
import logs.DebugLog
import measurement.EventLogger
import measurement.MeasurementHost
import measurement.MeasurementService
import migration.MigrationApi
import modules.ModuleProvider
import navigation.DeepLinkNavigator
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import player.PlayerFlags
import provider.ClientSource
import serializers.SerializerExtensions
import service.ServiceCall
import sessions.SessionEvent
import support.Analytics
import support.PlatformLogger
import tasks.ContextCallable
import app.time.RelativeTimeFormatter
import transform.EventTransformer
import transport.EventPriority
import transport.PayloadEncoding
import transport.TransportEvent
import transport.TransportSource
import transportimpl.TransportClient
import transportimpl.TransportContext
import util.DateUtils
import videodetail.DetailHolderFactory
import videodetail.DetailPendingDownload
import videodetail.DetailShareTask
import videoevents.ControlEvent
import videoevents.DetailVideoTracker
import videoevents.FeedVideoTracker
import videoevents.ImageAction
import videoevents.ImageEvent
import videoevents.ItemState
import videoevents.PlaybackEvent
import videoevents.PlayerState
import videoevents.SpeedMenuAction
import videoevents.SpeedMenuEvent
import videoevents.VideoEvent
import videofeed.FeedHolderFactory
import videofeed.FeedPendingDownload
import videofeed.FeedShareTask
import wrapping.WrappedProvider
import wrappers.PackageWrappers
import app.zoom.ZoomImageView

/**
 * Multi-purpose handler: [mode] selects the behavior and [target] holds the object it works on.
 */
class VideoFeedMultiHandler : ConnectionFinder, ClientSource, CookieBridge, ServiceCall, TargetHolder, EventLogger {

    /**
     * Chooses the branch in methods that switch on it; the fragment callbacks treat 4 as the
     * detail fragment and every other value as the feed fragment, and several constructors fix it
     * themselves (12, 13, 20, 3).
     */
    @JvmField
    val mode: Int

    /**
     * Each method casts this to the type it expects, so calling a method whose cast does not match
     * what the constructor stored fails with a ClassCastException at that cast.
     */
    @JvmField
    var target: Any? = null

    /**
     * Stores both values as given, without checking that the target suits the mode.
     */
    constructor(target: Any?, mode: Int) {
        this.mode = mode
        this.target = target
    }

    /**
     * Both branches do the same work and differ only in the fragment type and the log text; the
     * log line is written only when at least one logging tree is planted.
     */
    fun onSubscriptionCtaClick(index: Int, ctaText: String, lockType: String, videoFeedItem: VideoFeedItem) {
        when (mode) {
            4 -> {
                val forest = AppLogger.forest
                if (AppLogger.trees.size > 0) {
                    forest.log(3, null, "VIDEO: videoDetailFragment: subscriptionCtaClickListener : $index, $ctaText, $lockType")
                }
                val viewModel = (target as VideoDetailFragment).viewModel
                val contentId = videoFeedItem.id.toString()
                val publishTime = videoFeedItem.publishTime
                val duration = videoFeedItem.summary.duration
                // The publish time is rendered in UTC with a fixed English-locale pattern; a
                // missing publish time still sends the click, just with a null time.
                val publishedAt = if (publishTime != null)
                    DateUtils.formatInZone("UTC", SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH), publishTime)
                else null
                viewModel.subscriptionTracker.trackCtaClick(contentId, "Video Tab", publishedAt, duration, lockType, ctaText)
            }
            else -> {
                val forest = AppLogger.forest
                if (AppLogger.trees.size > 0) {
                    forest.log(3, null, "VIDEO : videoFeedFragment: subscriptionCtaClickListener : $index, $ctaText, $lockType")
                }
                val viewModel = (target as VideoFeedFragment).viewModel
                val contentId = videoFeedItem.id.toString()
                val publishTime = videoFeedItem.publishTime
                val duration = videoFeedItem.summary.duration
                val publishedAt = if (publishTime != null)
                    DateUtils.formatInZone("UTC", SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH), publishTime)
                else null
                viewModel.subscriptionTracker.trackCtaClick(contentId, "Video Tab", publishedAt, duration, lockType, ctaText)
            }
        }
    }

    /**
     * Clears the cache before parsing, so a null or empty array leaves it empty and returns null.
     * Each parsed unit is stored under its unit id, so a later duplicate id replaces an earlier
     * one, while units carrying a non-empty error are logged and skipped. Any exception, such as
     * an element that is not a JSONObject, stops parsing and returns null, and units stored before
     * that point stay in the map. Example: three objects where the second has an error give a map
     * and a returned list of two.
     */
    @Synchronized
    fun parseDisplayUnits(array: JSONArray?): ArrayList<DisplayUnit>? {
        clearDisplayUnits()
        if (array != null && array.length() > 0) {
            val units = ArrayList<DisplayUnit>()
            try {
                var i = 0
                while (i < array.length()) {
                    val unit = DisplayUnit.fromJson(array.get(i) as JSONObject)
                    if (TextUtils.isEmpty(unit.error)) {
                        (target as HashMap<String?, DisplayUnit>)[unit.unitId] = unit
                        units.add(unit)
                    } else {
                        DebugLog.debug("DisplayUnit : ", "Failed to convert JsonArray item at index:$i to Display Unit")
                    }
                    i++
                }
            } catch (e: Exception) {
                DebugLog.debug("DisplayUnit : ", "Failed while parsing Display Unit:" + e.localizedMessage)
                return null
            }
            // A list with no valid units is reported as null rather than as an empty list.
            return if (units.isNotEmpty()) units else null
        }
        DebugLog.debug("DisplayUnit : ", "Null json array response can't parse Display Units ")
        return null
    }

    /**
     * The store's own lock is held around the clear so it cannot interleave with other code that
     * takes the same lock; apply() updates the in-memory prefs at once and writes to disk in the
     * background.
     */
    @Synchronized
    fun clearStore() {
        val store = target as SessionBase
        val lock = store.lock
        lock.lock()
        try {
            store.prefs.edit().clear().apply()
        } finally {
            lock.unlock()
        }
    }

    /**
     * Used by run in mode 18, where the outer handler reaches this one through the location
     * client's handler.
     */
    fun getGmsService(): LocationService {
        return (target as LocationClient).getService() as LocationService
    }

    /**
     * Reads the installed Play Store package's version code and compares it with a fixed minimum.
     * A missing package-manager wrapper or any exception during the lookup, for example when the
     * package is not installed, logs a warning and answers false instead of throwing.
     */
    fun isPlayStoreCompatible(): Boolean {
        val service = target as MeasurementService
        val versionCode = try {
            val packages = PackageWrappers.of(service.context)
            if (packages == null) {
                val logger = service.logger
                // The logger is passed to checkInitialized before its warning channel is used, the
                // same order every logging path in this class follows.
                MeasurementService.checkInitialized(logger)
                logger.warning.log("Failed to get PackageManager for Install Referrer Play Store compatibility check")
                return false
            }
            packages.getPackageInfo(128, "com.android.vending").versionCode
        } catch (e: Exception) {
            val logger = service.logger
            MeasurementService.checkInitialized(logger)
            logger.warning.logWith(e, "Failed to retrieve Play Store version for Install Referrer")
            return false
        }
        return versionCode >= 80837300
    }

    /**
     * Needs a ClientHolder target whose client is a WebClient.
     */
    override fun client(): WebClient {
        return (target as ClientHolder).client as WebClient
    }

    /**
     * A null or empty app id drops the event, logging an error only when the host has a service;
     * otherwise the work is posted to the host's scheduler, so the event is handled there rather
     * than on the caller's thread.
     */
    override fun logEvent(bundle: Bundle?, appId: String?, name: String?) {
        val empty = TextUtils.isEmpty(appId)
        val host = target as MeasurementHost
        if (empty) {
            val service = host.service
            if (service != null) {
                val logger = service.logger
                MeasurementService.checkInitialized(logger)
                logger.error.logWith(name, "AppId not known when logging event")
            }
            return
        }
        host.scheduler().post(N6(9, this, appId, name, bundle, false))
    }

    /**
     * Turns each cookie into one Set-Cookie header value and hands all of them to the
     * CookieManager in a single map entry. An IOException is logged and the cookies are not saved;
     * the logged URL is the request URL resolved against "/..." rather than the URL itself.
     */
    override fun saveCookies(url: WebUrl, cookies: List<WebCookie>) {
        val headers = ArrayList<String>()
        for (cookie in cookies) {
            headers.add(cookie.format(true))
        }
        val map = mapOf("Set-Cookie" to headers)
        try {
            (target as CookieManager).put(url.toUri(), map)
        } catch (e: IOException) {
            val redacted = url.resolve("/...")!!
            PlatformLogger.log("Saving cookies failed for $redacted", e, 5)
        }
    }

    /**
     * Keeps trying plans until the call is canceled. A plan that is not ready first connects its
     * socket and, only when that step gives neither a next plan nor a failure, the secure step. A
     * failure is thrown into the catch below, a next plan is put at the front of the deferred
     * deque so it is ahead of older deferred plans, and the loop goes round again. A ready plan,
     * or one whose connect steps finish cleanly, ends the search through complete().
     */
    override fun find(): PooledConnection {
        var firstException: IOException? = null
        while (!((target as ConnectionPlanner).call as ActiveCall).canceled) {
            try {
                val plan = (target as ConnectionPlanner).plan()
                if (!plan.isReady) {
                    var result = plan.connectSocket()
                    if (result.nextPlan == null && result.failure == null) {
                        result = plan.connectSecure()
                    }
                    val nextPlan = result.nextPlan
                    val failure = result.failure
                    if (failure != null) {
                        throw failure
                    }
                    if (nextPlan != null) {
                        ((target as ConnectionPlanner).deferredPlans as ArrayDeque<PlannedRoute>).addFirst(nextPlan)
                        continue
                    }
                }
                return plan.complete()
            } catch (e: IOException) {
                // Only the first IOException is kept as the one to rethrow; later ones go through
                // the call below together with it.
                if (firstException == null) {
                    firstException = e
                } else {
                    com.bumptech.glide.c.d(firstException, e)
                }
                // When the planner refuses another attempt, the first failure seen is thrown, not
                // the latest.
                if (!(target as ConnectionPlanner).canRetry(null)) {
                    throw firstException
                }
            }
        }
        // Reached only once the call reports canceled, whether before the first attempt or after a
        // retriable failure.
        throw IOException("Canceled")
    }

    /**
     * Needs the same ConnectionPlanner target that find uses.
     */
    override fun getPlanner(): ConnectionPlanner {
        return target as ConnectionPlanner
    }

    /**
     * Asks the CookieManager which request headers apply to the URL, passing no existing headers;
     * an IOException is logged and yields an empty list. Only entries keyed "Cookie" or "Cookie2",
     * in any letter case, are read, and every value under them is split into name=value pairs. The
     * result is unmodifiable, and empty when no such header is present.
     */
    override fun loadCookies(url: WebUrl): List<WebCookie> {
        val cookieHeaders: Map<String, List<String>>? = try {
            (target as CookieManager).get(url.toUri(), emptyMap())
        } catch (e: IOException) {
            val redacted = url.resolve("/...")!!
            PlatformLogger.log("Loading cookies failed for $redacted", e, 5)
            return emptyList()
        }
        var cookies: MutableList<WebCookie>? = null
        for ((key, value) in cookieHeaders!!) {
            // Any other header key returned by the manager is ignored.
            if (!"Cookie".equals(key, ignoreCase = true) && !"Cookie2".equals(key, ignoreCase = true)) {
                continue
            }
            if (!value!!.isEmpty()) {
                for (header in value) {
                    if (cookies == null) {
                        cookies = ArrayList()
                    }
                    val cookieString = header!!
                    val parsed = ArrayList<WebCookie>()
                    val length = cookieString.length
                    var pos = 0
                    // Each header holds name=value pairs separated by ';' or ','
                    while (pos < length) {
                        // A pair ends at the next ';' or ',', and the name runs up to the first
                        // '=' inside that pair; a pair with no '=' before its separator gets an
                        // empty value, so a header like a=1;c gives a with value 1 and c with
                        // value "".
                        val pairEnd = TextScan.indexOfAny(pos, length, cookieString, ";,")
                        val equalsSign = TextScan.indexOfChar(cookieString, '=', pos, pairEnd)
                        val name = TextScan.trimmedSubstring(pos, equalsSign, cookieString)
                        // Names beginning with '$' are attribute markers in Cookie2-style headers,
                        // not cookies, so they are skipped.
                        if (!name.startsWith("\$", false)) {
                            var cookieValue = if (equalsSign < pairEnd) {
                                TextScan.trimmedSubstring(equalsSign + 1, pairEnd, cookieString)
                            } else {
                                ""
                            }
                            // One pair of surrounding double quotes is removed, so "x" becomes x;
                            // the length check keeps a lone quote from being treated as both ends.
                            if (cookieValue.startsWith("\"", false) && cookieValue.endsWith("\"", false) && cookieValue.length >= 2) {
                                cookieValue = cookieValue.substring(1, cookieValue.length - 1)
                            }
                            // The trimmed slices are expected to have no edge whitespace left; if
                            // they do, an IllegalArgumentException is thrown and is not caught in
                            // this method.
                            if (name.trim() != name) {
                                throw IllegalArgumentException("name is not trimmed")
                            }
                            if (cookieValue.trim() != cookieValue) {
                                throw IllegalArgumentException("value is not trimmed")
                            }
                            val domain = url.host
                            // A host that cannot be canonicalized aborts the whole load with an
                            // IllegalArgumentException.
                            val canonicalHost = HostNames.canonicalize(domain)
                                ?: throw IllegalArgumentException("unexpected domain: " + domain)
                            // A request header carries only names and values, so every cookie gets
                            // the URL's canonical host, path "/" and the same fixed expiry and
                            // flags.
                            parsed.add(WebCookie(name, cookieValue, 253402300799999L, canonicalHost, "/", false, false, false, false, null))
                        }
                        // Moves past the separator; when the last pair ends at the string length
                        // the loop stops.
                        pos = pairEnd + 1
                    }
                    cookies.addAll(parsed)
                }
            }
        }
        // The list stays null until a matching header with at least one value is seen, which is
        // how an empty result is told apart.
        if (cookies != null) {
            return Collections.unmodifiableList(cookies)!!
        }
        return emptyList()
    }

    /**
     * Uses commit(), which writes to disk before returning, unlike the apply() in clearStore; the
     * mode 10 constructor calls this after it detects restored state.
     */
    @Synchronized
    fun clearPreferences() {
        (target as SharedPreferences).edit().clear().commit()
    }

    /**
     * Handles playback, control and speed-menu events, with mode 4 for the detail fragment and
     * other modes for the feed. A playback event whose state ordinal is 0 counts only when the
     * pager shows this index. Ordinal 1 counts only for the fragment's active index, which is then
     * reset to -1 so a repeat for that index is dropped. Any other state, or any other event type,
     * throws NoWhenBranchMatchedException.
     */
    fun onVideoEvent(index: Int, videoFeedItem: VideoFeedItem, videoEvent: VideoEvent) {
        when (mode) {
            4 -> {
                val fragment = target as VideoDetailFragment
                if (videoEvent is PlaybackEvent) {
                    val ordinal = videoEvent.state.ordinal
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            throw NoWhenBranchMatchedException()
                        }
                        if (fragment.activeIndex != index) {
                            return
                        }
                        fragment.activeIndex = -1
                    } else {
                        val binding = fragment.binding!!
                        if ((binding.d as ViewPager2).currentItem != index) {
                            return
                        }
                    }
                    val viewModel = fragment.viewModel
                    // An index with no stored state is reported as ItemState.NONE.
                    val itemState = fragment.itemStates.get(index, ItemState.NONE) as ItemState
                    val deepLinkData = fragment.videoDetailDeepLinkData
                    // For the item the detail screen was deep-linked to, the video id and summary
                    // id come from the deep-link data; for other items the id comes from the
                    // item's own metadata and the summary id from the deep-link summary, null when
                    // that summary is absent.
                    val vid = if (fragment.isDeepLinkedItem(videoFeedItem)) {
                        deepLinkData.vid
                    } else {
                        videoFeedItem.bytePlusMetaData?.vid
                    }
                    val deepLinkData2 = fragment.videoDetailDeepLinkData
                    var summaryId: String? = null
                    if (fragment.isDeepLinkedItem(videoFeedItem)) {
                        summaryId = deepLinkData2.summaryId
                    } else {
                        val summary = deepLinkData2.summary
                        if (summary != null) {
                            summaryId = summary.id
                        }
                    }
                    viewModel.onPlaybackEvent(videoFeedItem, videoEvent, itemState, index, vid, summaryId)
                } else if (videoEvent is ControlEvent) {
                    val viewModel = fragment.viewModel
                    val deepLinkData = viewModel.deepLinkData
                    val isInline = deepLinkData.isInline
                    val tracker = viewModel.videoTracker
                    // The video type depends on the item index, the inline flag and the widget id
                    // from the view model's deep-link data.
                    val videoType = DetailVideoTracker.videoType(index, isInline, deepLinkData.widgetId)
                    val player = videoEvent.player
                    // Action ordinals 4 and 5 are recorded as seeks through trackSeek, 0 to 3 and
                    // 6 through trackControl, and any other ordinal throws.
                    when (videoEvent.action.ordinal) {
                        0 -> tracker.trackControl("Video Muted", videoFeedItem, player, videoType)
                        1 -> tracker.trackControl("Video Un-Muted", videoFeedItem, player, videoType)
                        2 -> tracker.trackControl("Video Resumed", videoFeedItem, player, videoType)
                        3 -> tracker.trackControl("Video Paused", videoFeedItem, player, videoType)
                        4 -> tracker.trackSeek("Video Seek Forward", videoFeedItem, player, videoType)
                        5 -> tracker.trackSeek("Video Seek Backward", videoFeedItem, player, videoType)
                        6 -> tracker.trackControl("Video Speed Toggled", videoFeedItem, player, videoType)
                        else -> throw NoWhenBranchMatchedException()
                    }
                } else {
                    if (videoEvent !is SpeedMenuEvent) {
                        throw NoWhenBranchMatchedException()
                    }
                    val action = SpeedMenuAction.SPEED_MENU_OPENED
                    val player = videoEvent.player
                    // Set to false only when a player exists and is paused; a null player sets it
                    // to true.
                    PlayerFlags.autoResume = !(player != null && player.paused)
                    val viewModel = fragment.viewModel
                    val deepLinkData = viewModel.deepLinkData
                    val isInline = deepLinkData.isInline
                    val tracker = viewModel.videoTracker
                    when (action) {
                        SpeedMenuAction.SPEED_MENU_OPENED -> {
                            val videoType = DetailVideoTracker.videoType(index, isInline, deepLinkData.widgetId)
                            val properties = tracker.baseProperties(tracker.screenInfo.source, videoFeedItem, player)
                            // Player position in milliseconds becomes seconds as a float, e.g.
                            // 12500 ms gives 12.5; with no player the value is null.
                            val currentDuration = if (player != null) player.positionMs / 1000.0f else null
                            DetailVideoTracker.track(
                                tracker,
                                "Video Speed Toggle Menu Opened",
                                properties + mapOf("Current Duration" to currentDuration, "Video Type" to videoType),
                                null,
                                null,
                                null,
                                60)
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            else -> {
                // The feed branch applies the same playback gating but passes no video or summary
                // id. It hands control events whole to the tracker, which picks the event name
                // itself.
                val fragment = target as VideoFeedFragment
                if (videoEvent is PlaybackEvent) {
                    val ordinal = videoEvent.state.ordinal
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            throw NoWhenBranchMatchedException()
                        }
                        if (fragment.activeIndex != index) {
                            return
                        }
                        fragment.activeIndex = -1
                    } else {
                        val binding = fragment.binding!!
                        if ((binding.pager as ViewPager2).currentItem != index) {
                            return
                        }
                    }
                    val viewModel = fragment.viewModel
                    viewModel.onPlaybackEvent(videoFeedItem, videoEvent, fragment.itemStates.get(index, ItemState.NONE) as ItemState)
                } else if (videoEvent is ControlEvent) {
                    val viewModel = fragment.viewModel
                    viewModel.videoTracker.trackControl(videoFeedItem, videoEvent)
                } else {
                    if (videoEvent !is SpeedMenuEvent) {
                        throw NoWhenBranchMatchedException()
                    }
                    val action = SpeedMenuAction.SPEED_MENU_OPENED
                    val player = videoEvent.player
                    PlayerFlags.autoResume = !(player != null && player.paused)
                    val viewModel = fragment.viewModel
                    val tracker = viewModel.videoTracker
                    when (action) {
                        SpeedMenuAction.SPEED_MENU_OPENED -> {
                            val properties = tracker.baseProperties(tracker.screenInfo.source, videoFeedItem, player)
                            val currentDuration = if (player != null) player.positionMs / 1000.0f else null
                            // Unlike the detail branch, the video type is the fixed "Video Tab".
                            FeedVideoTracker.track(
                                tracker,
                                "Video Speed Toggle Menu Opened",
                                properties + mapOf("Current Duration" to currentDuration, "Video Type" to "Video Tab"),
                                null,
                                null,
                                null,
                                60)
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
        }
    }

    /**
     * Synchronized with parseDisplayUnits and clearDisplayUnits; because a parse clears and
     * refills the map within one lock hold, a lookup sees the units from before or after a parse,
     * never a half-filled map. A null or empty id is logged and answers null, as does an unknown
     * id.
     */
    @Synchronized
    fun getDisplayUnit(id: String?): DisplayUnit? {
        if (!TextUtils.isEmpty(id)) {
            return (target as HashMap<String?, DisplayUnit>)[id]
        }
        DebugLog.debug("DisplayUnit : ", "Can't return Display Unit, id was null")
        return null
    }

    /**
     * Mode 4 builds the detail fragment's holder factory; any other mode expects a feed fragment
     * target.
     */
    fun createViewHolderFactory(): HolderFactory {
        return when (mode) {
            4 -> DetailHolderFactory(target as VideoDetailFragment)
            else -> FeedHolderFactory(target as VideoFeedFragment)
        }
    }

    /**
     * Reads the formatter from whichever fragment type the mode selects.
     */
    fun getRelativeTimeFormatter(): RelativeTimeFormatter {
        return when (mode) {
            4 -> (target as VideoDetailFragment).relativeTimeFormatter
            else -> (target as VideoFeedFragment).relativeTimeFormatter
        }
    }

    /**
     * The same callback class is built for both fragments, with a different integer argument for
     * each.
     */
    fun createCallbacks(): ItemCallbacks {
        return when (mode) {
            4 -> FragmentCallbacks(target as VideoDetailFragment, 5)
            else -> FragmentCallbacks(target as VideoFeedFragment, 8)
        }
    }

    /**
     * Only the detail branch records an analytics event; the feed branch writes just a debug log.
     * The recorded index is one-based, so the item at index 0 is sent as 1, and the sub source
     * depends on whether the detail screen shows an inline video.
     */
    fun onImageEvent(index: Int, videoFeedItem: VideoFeedItem, imageEvent: ImageEvent) {
        when (mode) {
            4 -> {
                val forest = AppLogger.forest
                if (AppLogger.trees.size > 0) {
                    forest.log(3, null, "VIDEO: videoDetailFragment: imageEventListener : $index, ${videoFeedItem.id}")
                }
                val fragment = target as VideoDetailFragment
                val imageAction = ImageAction.CONSUMED
                val viewModel = fragment.viewModel
                val deepLinkData = fragment.videoDetailDeepLinkData
                val subSource = if (viewModel.deepLinkData.isInline) "Article Inline Video" else "Article Preview Video"
                val position = index + 1
                val tracker = viewModel.videoTracker
                val extra = mapOf("Sub Source" to subSource, "Index" to position)
                val screenInfo = tracker.screenInfo
                val widgetId = deepLinkData.widgetId
                val category = videoFeedItem.category
                val summary = videoFeedItem.summary
                DetailVideoTracker.track(
                    tracker,
                    "Standalone Image Consumed",
                    mapOf(
                        "Source" to screenInfo.source,
                        "Source Section" to screenInfo.section,
                        "Content ID" to videoFeedItem.id.toString(),
                        "Media ID" to videoFeedItem.mediaId,
                        "Widget ID" to widgetId?.toString(),
                        "Content Category" to category?.name,
                        "Image URL" to summary.imageUrl,
                        "Image Title" to summary.title) + extra,
                    null,
                    null,
                    null,
                    60)
            }
            else -> {
                val forest = AppLogger.forest
                if (AppLogger.trees.size > 0) {
                    forest.log(3, null, "VIDEO : videoFeedFragment: imageEventListener : $index, $videoFeedItem")
                }
            }
        }
    }

    /**
     * Wraps a ContextCallable in a FutureTask and runs it on the executor target; the mode 11
     * constructor makes that a single-thread executor, so submitted tasks run one at a time in
     * order. The returned task lets the caller wait for or cancel the work.
     */
    fun submitTask(context: Context?, account: String?, callback: CallbackHandler?): FutureTask<*> {
        val callable = ContextCallable(context, account, callback, 4, false)
        val task = FutureTask(callable)
        (target as ExecutorService).execute(task)
        return task
    }

    /**
     * The provider target must yield a TransportClient; the event is scheduled at default priority
     * on the named transport with JSON encoding and a transformer that wraps this handler.
     */
    fun sendSessionEvent(event: SessionEvent?) {
        val factory = (target as ValueProvider).get() as TransportSource
        val encoding = PayloadEncoding("json")
        val transformer = EventTransformer(this, 4)
        (factory as TransportClient).getTransport("FIREBASE_APPQUALITY_SESSION", encoding, transformer)
            .schedule(TransportEvent(event, EventPriority.DEFAULT, null), ScheduleListener(12))
    }

    /**
     * Does nothing beyond logging when the item has no category. Otherwise it opens the category
     * deep link first and then records the click; requireContext throws when the fragment is not
     * attached, which stops the method before tracking.
     */
    fun onCategoryClick(index: Int, videoFeedItem: VideoFeedItem, player: PlayerState?) {
        when (mode) {
            4 -> {
                val forest = AppLogger.forest
                if (AppLogger.trees.size > 0) {
                    forest.log(3, null, "VIDEO: videoDetailFragment: onCategoryClickListener : $index, $player")
                }
                val category = videoFeedItem.category
                if (category != null) {
                    val fragment = target as VideoDetailFragment
                    val action = NewsCategoryDeepLinkData(category.id.toString(), category.slug, category.name, "-2", "Video Section", null).toDeepLink()
                    val context = fragment.requireContext()
                    DeepLinkNavigator.open(action, context, null, 14)
                    val viewModel = fragment.viewModel
                    val name = category.name
                    val categoryId = category.id.toString()
                    val contentId = videoFeedItem.id
                    val tracker = viewModel.videoTracker
                    val position = index + 1
                    // The detail screen sends the one-based index itself, while the feed branch
                    // below passes the raw index to trackCategoryClick.
                    DetailVideoTracker.track(
                        tracker,
                        "Category Pill Clicked",
                        mapOf(
                            "Source" to "Video",
                            "Category" to name,
                            "Category ID" to categoryId,
                            "Index" to position,
                            "Content ID" to contentId?.toString()),
                        null,
                        null,
                        null,
                        60)
                }
            }
            else -> {
                val forest = AppLogger.forest
                if (AppLogger.trees.size > 0) {
                    forest.log(3, null, "VIDEO : videoFeedFragment: onCategoryClickListener : $index, $player")
                }
                val category = videoFeedItem.category
                if (category != null) {
                    val fragment = target as VideoFeedFragment
                    val action = NewsCategoryDeepLinkData(category.id.toString(), category.slug, category.name, "-2", "Video Section", null).toDeepLink()
                    val context = fragment.requireContext()
                    DeepLinkNavigator.open(action, context, null, 14)
                    val viewModel = fragment.viewModel
                    val name = category.name
                    val categoryId = category.id.toString()
                    val contentId = videoFeedItem.id
                    viewModel.videoTracker.trackCategoryClick(name, categoryId, index, contentId)
                }
            }
        }
    }

    /**
     * In mode 18 the target is a Location, and the client's handler must be another handler
     * wrapping a LocationClient. That client is checked for a connection, the location is written
     * into a parcel and sent with transaction code 13, and the sink receives null. Other modes set
     * the sink's result to the client's lastLocation, using a value read from the
     * FusedLocationProviderClient target.
     */
    override fun run(client: Any?, sink: Any?) {
        val locationClient = client as LocationClient
        val resultSink = sink as ResultSink
        when (mode) {
            18 -> {
                val inner = locationClient.handler.target as VideoFeedMultiHandler
                (inner.target as LocationClient).checkConnected()
                val service = inner.getGmsService()
                val parcel = service.obtainParcel()
                ParcelWriter.write(parcel, target as Location)
                service.transact(13, parcel)
                resultSink.setResult(null)
            }
            else -> resultSink.setResult(locationClient.lastLocation((target as FusedLocationProviderClient).b))
        }
    }

    /**
     * On API 33 and above the download starts at once with no permission prompt. Below that, the
     * pending request is stored on the fragment before the storage permission is requested, so
     * whatever handles the permission result can read it. The feed fragment's download takes its
     * arguments in a different order.
     */
    fun onPermissionRequest(index: Int, videoFeedItem: VideoFeedItem, player: PlayerState?, flag: Boolean) {
        when (mode) {
            4 -> {
                val fragment = target as VideoDetailFragment
                if (Build.VERSION.SDK_INT >= 33) {
                    fragment.downloadVideo(index, videoFeedItem, player, flag)
                } else {
                    fragment.pendingDownload = DetailPendingDownload(index, videoFeedItem, player, flag)
                    fragment.storagePermissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE")
                }
            }
            else -> {
                val fragment = target as VideoFeedFragment
                if (Build.VERSION.SDK_INT >= 33) {
                    fragment.downloadVideo(videoFeedItem, flag, player)
                } else {
                    fragment.pendingDownload = FeedPendingDownload(index, videoFeedItem, player, flag)
                    fragment.storagePermissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE")
                }
            }
        }
    }

    /**
     * An item with a web-story URL opens that URL through a full-web deep link whose payload is
     * the item id and modified time encoded as JSON. Any other item opens a news-detail deep link
     * built from its id, category and title. Either way the link is posted to the view model's
     * navigation as a NavigationEvent.
     */
    fun onReadArticleClick(index: Int, videoFeedItem: VideoFeedItem) {
        when (mode) {
            4 -> {
                val forest = AppLogger.forest
                var modifiedAt: Long? = null
                var categoryId: String? = null
                var storyData: WebStoryData? = null
                if (AppLogger.trees.size > 0) {
                    forest.log(3, null, "VIDEO: videoDetailFragment: onReadArticleClickListener : $index")
                }
                val viewModel = (target as VideoDetailFragment).viewModel
                val navigation = viewModel.navigation
                val screenInfo = viewModel.screenInfo
                val id = videoFeedItem.id
                val webStoryAction = videoFeedItem.webStoryAction
                val storyUrl = webStoryAction?.url
                val action = if (storyUrl != null) {
                    if (id != null) {
                        val modifiedTime = videoFeedItem.modifiedTime
                        if (modifiedTime != null) {
                            modifiedAt = modifiedTime.time
                        }
                        storyData = WebStoryData(id, modifiedAt)
                    }
                    val json = ActionsJson.json
                    // The nullable serializer lets a null story, which happens when the item id is
                    // null, be encoded instead of throwing.
                    val payload = json.encode(SerializerExtensions.nullable(WebStoryData.serializer()), storyData)
                    WebFullDeepLinkData(storyUrl, screenInfo.screenName, payload, 12).toDeepLink()
                } else {
                    // A null id becomes the text "null" here, since toString is called on a
                    // nullable value.
                    val contentId = id.toString()
                    val category = videoFeedItem.category
                    val slug = category?.slug
                    val name = category?.name
                    if (category != null) {
                        categoryId = category.id.toString()
                    }
                    val title = videoFeedItem.summary.title
                    val screenName = screenInfo.screenName
                    NewsDetailDeepLinkData(contentId, categoryId, slug, name, null, title, null, null,
                        screenName, null, 0, index, null, null, null, null, null, 2079952).toDeepLink()
                }
                navigation.setValue(NavigationEvent(action))
            }
            else -> {
                val forest = AppLogger.forest
                var modifiedAt: Long? = null
                var vid: String? = null
                var storyData: WebStoryData? = null
                if (AppLogger.trees.size > 0) {
                    forest.log(3, null, "VIDEO : videoFeedFragment: onReadArticleClickListener : $index")
                }
                val viewModel = (target as VideoFeedFragment).viewModel
                val navigation = viewModel.navigation
                val screenInfo = viewModel.screenInfo
                val id = videoFeedItem.id
                val webStoryAction = videoFeedItem.webStoryAction
                val storyUrl = webStoryAction?.url
                val action = if (storyUrl != null) {
                    if (id != null) {
                        val modifiedTime = videoFeedItem.modifiedTime
                        if (modifiedTime != null) {
                            modifiedAt = modifiedTime.time
                        }
                        storyData = WebStoryData(id, modifiedAt)
                    }
                    val json = ActionsJson.json
                    val payload = json.encode(SerializerExtensions.nullable(WebStoryData.serializer()), storyData)
                    WebFullDeepLinkData(storyUrl, screenInfo.screenName, payload, 12).toDeepLink()
                } else {
                    val contentId = id.toString()
                    val category = videoFeedItem.category
                    val slug = category?.slug
                    val name = category?.name
                    val categoryId = if (category != null) category.id.toString() else null
                    val title = videoFeedItem.summary.title
                    val screenName = screenInfo.screenName
                    // Only the feed branch adds the video id from the item's metadata to the
                    // news-detail link.
                    val bytePlusMetaData = videoFeedItem.bytePlusMetaData
                    if (bytePlusMetaData != null) {
                        vid = bytePlusMetaData.vid
                    }
                    NewsDetailDeepLinkData(contentId, categoryId, slug, name, null, title, null, null,
                        screenName, null, 0, index, null, null, null, vid, null, 1555664).toDeepLink()
                }
                navigation.setValue(NavigationEvent(action))
            }
        }
    }

    /**
     * Zooming in is ignored once the current scale has reached the maximum, while any scale below
     * 1 is always applied. Example: with current and maximum both 3.0, a factor of 1.2 returns
     * early and 0.8 shrinks around the focal point. The scale is posted onto the existing matrix,
     * so factors multiply across calls.
     */
    fun zoomTo(scale: Float, focalX: Float, focalY: Float) {
        val zoomImageView = target as ZoomImageView
        if (!(zoomImageView.currentScale() < zoomImageView.maxScale) && !(scale < 1.0f)) {
            return
        }
        zoomImageView.scaleMatrix.postScale(scale, scale, focalX, focalY)
        zoomImageView.applyMatrix()
    }

    /**
     * The type string picks the view-model call; any other type is only logged. Both branches
     * behave alike apart from the fragment type and the log text.
     */
    fun onSeekProgress(index: Int, position: Long, videoFeedItem: VideoFeedItem, type: String) {
        when (mode) {
            4 -> {
                val forest = AppLogger.forest
                if (AppLogger.trees.size > 0) {
                    forest.log(3, null, "VIDEO: videoDetailFragment: onSeekProgressListener : pos: $index, time: $position, type: $type")
                }
                val fragment = target as VideoDetailFragment
                if (type == "check_subs_and_mark_viewed") {
                    fragment.viewModel.checkSubscription(index, videoFeedItem, true)
                } else if (type == "check_subscription") {
                    fragment.viewModel.checkSubscription(index, videoFeedItem, false)
                } else if (type == "mark_viewed") {
                    fragment.viewModel.markViewed(videoFeedItem)
                }
            }
            else -> {
                val forest = AppLogger.forest
                if (AppLogger.trees.size > 0) {
                    forest.log(3, null, "VIDEO : videoFeedFragment: onSeekProgressListener : $index, $position, $type")
                }
                val fragment = target as VideoFeedFragment
                if (type == "check_subs_and_mark_viewed") {
                    fragment.viewModel.checkSubscription(index, videoFeedItem, true)
                } else if (type == "check_subscription") {
                    fragment.viewModel.checkSubscription(index, videoFeedItem, false)
                } else if (type == "mark_viewed") {
                    fragment.viewModel.markViewed(videoFeedItem)
                }
            }
        }
    }

    /**
     * The share task runs in viewModelScope, so it is cancelled if the view model is cleared
     * first.
     */
    fun onShareClick(index: Int, videoFeedItem: VideoFeedItem, flag: Boolean) {
        when (mode) {
            4 -> {
                val forest = AppLogger.forest
                if (AppLogger.trees.size > 0) {
                    forest.log(3, null, "VIDEO: videoDetailFragment: onShareClickListener : $index")
                }
                val viewModel = (target as VideoDetailFragment).viewModel
                Launcher.launch(
                    3,
                    viewModel.viewModelScope,
                    null,
                    DetailShareTask(viewModel, videoFeedItem, flag, null, true, null, null))
            }
            else -> {
                val forest = AppLogger.forest
                if (AppLogger.trees.size > 0) {
                    forest.log(3, null, "VIDEO : videoFeedFragment: onShareClickListener : $index")
                }
                val viewModel = (target as VideoFeedFragment).viewModel
                Launcher.launch(
                    3,
                    viewModel.viewModelScope,
                    null,
                    FeedShareTask(viewModel, videoFeedItem, flag, null, true, null, null))
            }
        }
    }

    /**
     * Synchronized on this handler, so concurrent puts through the same handler are serialized.
     */
    @Synchronized
    fun putPattern(key: String?, pattern: Pattern?) {
        (target as PatternCache).put(key, pattern)
    }

    /**
     * Returns null when the file is missing or when reading or parsing fails; failures are logged,
     * not thrown. The stream is closed in finally, including when it was never opened and is still
     * null.
     */
    fun readCachedSettings(): JSONObject? {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var stream: FileInputStream? = null
        var settings: JSONObject? = null
        try {
            val file = target as File
            if (file.exists()) {
                stream = FileInputStream(file)
                settings = JSONObject(StreamUtils.readFully(stream))
            } else if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
            }
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
        } finally {
            StreamUtils.closeQuietly(stream, "Error while closing settings cache file.")
        }
        return settings
    }

    /**
     * Called by parseDisplayUnits while it already holds the lock, which is allowed because the
     * lock is reentrant.
     */
    @Synchronized
    fun clearDisplayUnits() {
        (target as HashMap<*, *>).clear()
        DebugLog.debug("DisplayUnit : ", "Cleared Display Units Cache")
    }

    /**
     * Exposes the raw target to callers that need the wrapped object.
     */
    override fun unwrap(): Any? {
        return target
    }

    /**
     * Builds a chain of cached providers, each wrapping the ones before it and all sharing one
     * CallbackHandler, and keeps only the outermost as the target.
     */
    constructor(component: TransportContext) {
        mode = 12
        val callbacks = CallbackHandler(component, 17)
        val componentProvider = CachedProvider.of(ComponentProvider(callbacks, 15))
        val dependentProvider = CachedProvider.of(DependentProvider(20, callbacks, componentProvider))
        val moduleProvider = CachedProvider.of(ModuleProvider(callbacks, 15))
        val compositeProvider = CachedProvider.of(CompositeProvider(dependentProvider, moduleProvider, 18, callbacks))
        target = CachedProvider.of(WrappedProvider(compositeProvider, 15))
    }

    /**
     * In mode 10 the target is the app-id preferences. The marker file lives in the no-backup
     * directory, which Android excludes from backups. If the marker is missing and gets created
     * while the preferences already hold data, that data came from a restore and is cleared. Any
     * other mode loads the session store singleton, reads the saved account and tries to parse the
     * default account's stored sign-in options.
     */
    constructor(context: Context, mode: Int) {
        this.mode = mode
        when (mode) {
            10 -> {
                val sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0)
                target = sharedPreferences
                val noBackupFilesDir = ContextCompat.getNoBackupFilesDir(context)
                val file = File(noBackupFilesDir, "com.google.android.gms.appid-no-backup")
                if (!file.exists()) {
                    try {
                        if (file.createNewFile()) {
                            // Reads the preferences under this handler's monitor, the same lock
                            // that clearPreferences takes.
                            val empty = synchronized(this) {
                                sharedPreferences.all.isEmpty()
                            }
                            if (!empty) {
                                Log.i("FirebaseMessaging", "App restored, clearing state")
                                clearPreferences()
                            }
                        }
                    } catch (e: IOException) {
                        if (Log.isLoggable("FirebaseMessaging", 3)) {
                            Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.message)
                        }
                    }
                }
            }
            else -> {
                val store = SessionBase.getInstance(context)
                target = store
                store.getSavedAccount()
                val accountId = store.getString("defaultGoogleSignInAccount")
                // Options are looked up only when a default account id is stored, under a key
                // derived from that id.
                if (!TextUtils.isEmpty(accountId)) {
                    val options = store.getString(SessionBase.key("googleSignInOptions", accountId))
                    if (options != null) {
                        try {
                            GoogleSignInOptions.a(options)
                        } catch (e: JSONException) {
                            // Stored options that fail to parse are ignored.
                        }
                    }
                }
            }
        }
    }

    /**
     * Fixes the mode at 13 and keeps the migration API as the target.
     */
    constructor(migrationApi: MigrationApi) {
        mode = 13
        target = migrationApi
    }

    /**
     * Mode 6 gives the display-unit map, mode 8 leaves target null, mode 11 gives a single-thread
     * executor, and any other mode stores a TrackOptions built from fixed flags.
     */
    constructor(mode: Int) {
        this.mode = mode
        when (mode) {
            6 -> target = HashMap<String?, DisplayUnit>()
            8 -> {
                // No target for this mode.
            }
            11 -> target = Executors.newSingleThreadExecutor()
            else -> target = TrackOptions.copy(TrackOptions(true, true, false, false, 56), false, false, false, 31)
        }
    }

    /**
     * Stores the host's service rather than the host itself, with mode 20.
     */
    constructor(host: MeasurementHost) {
        mode = 20
        target = host.service
    }

    /**
     * Points at the settings file that readCachedSettings reads, inside the holder's directory.
     */
    constructor(holder: ValueHolder) {
        mode = 3
        target = File(holder.directory as File, "com.crashlytics.settings.json")
    }

    companion object {
        /**
         * The shared handler created by getOrCreateInstance; it stays null until the first call.
         */
        @JvmField
        var instance: VideoFeedMultiHandler? = null

        /**
         * Sends a "Tech Log" event on the standard channel with the given properties and options;
         * the handler argument is not read.
         */
        @JvmStatic
        fun logTechEvent(handler: VideoFeedMultiHandler, properties: Map<String, Any?>?, options: TrackOptions?) {
            Analytics.track(EventChannel.standard, "Tech Log", properties, null, null, null, null, options, 68)
        }

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): VideoFeedMultiHandler {
            return getOrCreateInstance(context.applicationContext)
        }

        @JvmStatic
        @Synchronized
        fun getOrCreateInstance(context: Context): VideoFeedMultiHandler {
            val current = instance
            if (current != null) {
                return current
            }
            val created = VideoFeedMultiHandler(context, 0)
            instance = created
            return created
        }

        @JvmStatic
        fun joinCacheKey(str: String?, salt: String?): String {
            return str + "|T|" + salt + "|*"
        }
    }
}
