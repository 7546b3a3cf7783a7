/*
 * Gathers helpers used around notifications, feedback, video deep links, city data and image
 * loading. Feedback records are turned into a JSON string. Video deep-link data is mapped to a
 * feed item. The notification helpers build ordered property maps from notification models and
 * pass them to the track functions, which send them through TrackingManager and may add keys to
 * the caller's map first. checkInstantApp keeps its answer in shared object state, keyed to one
 * application context, and other helpers run pairs of Room transactions or fill an image-loading
 * registry step by step.
 */
package app.support2

import app.analytics5.ErrorHandler
import app.checks.Checks
import app.city.data.CityListDaoImpl
import app.city.data.CityListTransactionLambda
import app.city.data.CitySuggestionDao
import app.converters.FeedbackTypeConverter
import app.notification.parcel.ActionData
import app.notification.parcel.StickyNotificationInfo
import app.notification.workers.DeclineReason
import app.notification.workers.NotificationStatus
import app.notification2.NotificationState
import app.querylambdas.QueryLambda
import app.reporting.FeedbackRecord
import app.reporting.FeedbackSession
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import app.videofeed.dao.CallableLambda
import videofeed.items.VideoFeedItem
import belvevan.EpaperDao
import belvevan.EpaperQueryLambda
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.Author
import com.valbeto.libraries.newscommonmodels.data.Category
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.Header
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.Location
import com.valbeto.libraries.newscommonmodels.detail.data.VideoSummary
import com.valbeto.libraries.actions.data.WebStoryAction
import com.valbeto.libraries.actions.data.VideoSummaryDeepLinkData
import com.valbeto.libraries.uicomponents.models.VideoUiComponent
import com.valbeto.notification.model.NotificationInfo
import com.bumptech.glide.h_2
import com.google.android.gms.internal.measurement.J1_2
import org.json.JSONException
import org.json.JSONObject
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import android.util.Log
import androidx.room.util.performSuspending
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.Socket
import java.net.URL
import java.nio.ByteBuffer
import java.util.Date
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import timber.log.Timber

object NotificationAnalytics {

    var sourceName: String? = null
    /**
     * Holds the last checkInstantApp answer; null means it has not been worked out for
     * cachedAppContext yet.
     */
    var isInstantApp: Boolean? = null
    /**
     * The application context whose answer is in isInstantApp; it is compared by identity, so a
     * different context forces a new check.
     */
    var cachedAppContext: Context? = null

    /**
     * Builds the JSON string for a feedback record plus its session, or returns null if building
     * it throws JSONException.
     */
    fun toFeedbackJson(record: FeedbackRecord, session: FeedbackSession): String? {
        try {
            Checks.checkNotNull(record.application, "Application == null")
            Checks.checkNotNull(record.sessionId, "sessionId == null")
            val json = JSONObject()
            val uid = record.uid
            // putOpt leaves the key out when uid is null, so a missing uid is not written as a
            // string.
            json.putOpt("uid", uid?.toString())
            // With org.json, put with a null value removes the key instead of writing JSON null,
            // so a null title or text is simply absent.
            json.put("title", record.title)
            json.put("text", record.text)
            json.put("session_id", record.sessionId)
            val application = record.application
            // A failure while building the "app" object only leaves that object out
            val appJson: JSONObject? = try {
                Checks.checkNotNull(application, "application == null")
                val key = application.key
                Checks.checkNotNull(key, "application.getKey()")
                JSONObject().apply { put("key", key) }
            } catch (e: JSONException) {
                ErrorHandler.logException(e)
                null
            }
            json.put("app", appJson)
            json.putOpt("type", record.type)
            json.putOpt("raw", record.raw)
            // The session is turned into a string and parsed back so it nests as an object; a
            // string that does not parse throws JSONException, which the outer catch turns into a
            // null result for the whole record.
            json.put("session", JSONObject(FeedbackTypeConverter.serialize(session, false)))
            return json.toString()
        } catch (e: JSONException) {
            ErrorHandler.logException(e)
            return null
        }
    }

    // video
    fun toFeedItem(summaryDeepLinkData: VideoSummaryDeepLinkData): VideoFeedItem {
        // storyId text that is not a number becomes null through toLongOrNull, and templateType
        // and shareIconHighlighted are always null.
        return VideoFeedItem(
            storyId = summaryDeepLinkData.storyId?.toLongOrNull(),
            mediaId = summaryDeepLinkData.mediaId,
            templateType = null,
            category = summaryDeepLinkData.category?.run {
                // Category, author and location are mapped only when present, and each id is
                // converted with toLong.
                Category(
                    id = id.toLong(),
                    name = name,
                    slug = slug,
                    imageUrl = imageUrl,
                )
            },
            author = summaryDeepLinkData.author?.run {
                Author(
                    id = id.toLong(),
                    name = name
                )
            },
            location = summaryDeepLinkData.location?.run {
                Location(
                    id = id.toLong(),
                    name = name,
                )
            },
            videoSummary = summaryDeepLinkData.summary.run {
                // summary is read without a null check, so the deep link must carry one; its
                // fields are passed by position in the order title, subtitle, caption, thumbnail,
                // duration.
                VideoSummary(
                    title, subtitle, caption, thumbnail, duration
                )
            },
            shareUri = summaryDeepLinkData.shareUri,
            publishTime = summaryDeepLinkData.publishTime ?: Date(),
            modifiedTime = summaryDeepLinkData.publishTime,
            videoPublishedTime = summaryDeepLinkData.publishTime,
            header = summaryDeepLinkData.header?.run {
                Header(
                    title = title,
                    slug = slug
                )
            },
            shareIconHighlighted = null,
            bpMetaData = summaryDeepLinkData.webStoryAction?.run {
                // A web story action is kept only when it has an androidUrl; otherwise bpMetaData
                // is null.
                androidUrl?.let {
                    WebStoryAction(androidUrl = it)
                }
            }
        )
    }

    fun VideoUiComponent.formatDuration(): String? {
        // Treats duration as seconds and pads the seconds to two digits. For example 125 gives 2
        // and 5, so "2:05". Minutes are not folded into hours, so 3725 gives "62:05", and a null
        // duration returns null.
        return duration?.let {
            val duration: Long = it.toLong()
            String.format(
                "%d:%02d",
                TimeUnit.SECONDS.toMinutes(duration),
                TimeUnit.SECONDS.toSeconds(duration) %
                        TimeUnit.MINUTES.toSeconds(1),
            )
        }
    }

    // NOTIFICATION
    fun firstNonNull(first: Any?, second: Any?): Any {
        // Returns first when it is non-null and otherwise second; a NullPointerException is thrown
        // only when both are null.
        return first ?: second ?: throw NullPointerException("Both parameters are null")
    }

    fun summaryToMap(actionData: ActionData): LinkedHashMap<String, Any> {
        // A LinkedHashMap keeps insertion order, so properties reach the tracker in the order they
        // are put here. Content ID is added only when present.
        val data = LinkedHashMap<String, Any>()
        data["Notification Title"] = actionData.title
        data["Notification ID"] = actionData.notificationId
        data["URL"] = actionData.url
        actionData.contentId?.let { data["Content ID"] = it }
        data["Notification Status"] = if (actionData.isSilent) "Silent" else "Default"
        return data
    }

    fun notificationInfoToMap(info: NotificationInfo): LinkedHashMap<String, Any> {
        val trackData = LinkedHashMap<String, Any>()
        // Only style 1 is reported as "Text"; every other style value is reported as "Rich".
        trackData["Notification Style"] = if (info.style == 1) "Text" else "Rich"
        trackData["Notification Type"] = info.type
        trackData["Notification Title"] = info.title
        trackData["Notification ID"] = info.notificationId
        trackData["URL"] = info.url
        trackData["Notification Delivery"] = info.delivery
        trackData["Published Unixtime"] = info.publishedUnixTime
        // Channel, content ID and delayed notification ID are optional and added only when
        // non-null, so the map never holds null values.
        info.channel?.let { trackData["Notification Channel"] = it }
        info.contentId?.let { trackData["Content ID"] = it }
        trackData["Notification Status"] = if (info.isSilent) "Silent" else "Default"
        info.delayedNotificationId?.let { trackData["Delayed Notification ID"] = it }
        return trackData
    }

    fun richInfoToMap(info: StickyNotificationInfo): LinkedHashMap<String, Any> {
        val trackData = LinkedHashMap<String, Any>()
        // Sticky notifications are always labelled "Rich" and carry no type or silent status key.
        trackData["Notification Style"] = "Rich"
        trackData["Notification Title"] = info.title
        trackData["Notification ID"] = info.notificationId
        trackData["URL"] = info.url
        trackData["Notification Delivery"] = info.delivery
        trackData["Published Unixtime"] = info.publishedUnixTime
        info.channel?.let { trackData["Notification Channel"] = it }
        info.contentId?.let { trackData["Content ID"] = it }
        return trackData
    }

    fun trackNotificationDisplayed(data: LinkedHashMap<String, Any>) {
        // Sends to Firebase and comScore only, and clmPsProperties adds a count of 1 per displayed
        // notification.
        TrackingManager.track(
            eventName = "Notification Displayed",
            properties = data as Map<String, Any>,
            clmPsProperties = mapOf("Notifications Displayed" to 1),
            trackingOptions = TrackingOptions(firebase = true, comscore = true, mixpanel = false, branch = false)
        )
    }

    fun trackNotificationInteraction(data: LinkedHashMap<String, Any>, status: NotificationStatus) {
        // when is used as an expression here, so it must cover every NotificationStatus entry.
        val interactionType = when (status) {
            NotificationStatus.OPENED -> "Opened"
            NotificationStatus.SHARED -> "Shared"
            NotificationStatus.NOT_USEFUL -> "Not Useful"
        }
        // Writes into the caller's map, so the interaction type stays in that map after the call.
        data["Notification Interaction Type"] = interactionType
        TrackingManager.track(
            eventName = "Notification Interacted",
            properties = data as Map<String, Any>,
            clmPsProperties = mapOf("Notifications Interacted" to 1),
            trackingOptions = TrackingOptions(firebase = true, comscore = true, mixpanel = false, branch = false)
        )
    }

    fun trackNotificationResult(result: NotificationState, trackData: LinkedHashMap<String, Any>) {
        // retryDelay is compared with HTTP codes: 200 tracks the notification as displayed, 400
        // tracks it as declined with a reason, and any other value sends no event.
        when (result.retryDelay) {
            HttpURLConnection.HTTP_OK -> {
                // Logging runs only when Timber has at least one tree planted. The tag set just
                // before applies to the next log call.
                if (Timber.treeCount > 0) {
                    Timber.tag("NOTIFICATION")
                    Timber.log(Log.VERBOSE, null as Throwable?, "Success Tracking")
                }
                trackNotificationDisplayed(trackData)
            }
            HttpURLConnection.HTTP_BAD_REQUEST -> {
                // Adds Reason to the caller's map before it is both logged and tracked.
                // DeclineReason.NONE gives an empty string, not a missing key.
                trackData["Reason"] = when (result.status) {
                    DeclineReason.SILENT -> "Silent"
                    DeclineReason.OTHER -> "Other"
                    DeclineReason.DND -> "DND"
                    DeclineReason.DUPLICATE_ID -> "Duplicate Notification ID"
                    DeclineReason.MIN_APP_VERSION -> "Min App Version"
                    DeclineReason.CATEGORY_LIMIT_COUNT -> "Category Limit Count"
                    DeclineReason.BLANK_TITLE_OR_MESSAGE -> "Blank Title or Message"
                    DeclineReason.NONE -> ""
                }
                if (Timber.treeCount > 0) {
                    Timber.tag("NOTIFICATION")
                    Timber.log(
                        Log.DEBUG,
                        null as Throwable?,
                        "Declined Tracking Reason:- ${result.status}, ${trackData["Reason"]}"
                    )
                }
                // Declines go to the same Firebase and comScore targets as displays, under a
                // separate event name and counter.
                TrackingManager.track(
                    eventName = "Notification Declined",
                    properties = trackData as Map<String, Any>,
                    clmPsProperties = mapOf("Notifications Declined" to 1),
                    trackingOptions = TrackingOptions(firebase = true, comscore = true, mixpanel = false, branch = false)
                )
            }
        }
    }

    /**
     * Synchronized on the object, so the cache check and its update in isInstantApp and
     * cachedAppContext happen as one step for concurrent callers.
     */
    @Synchronized
    fun Context.checkInstantApp(): Boolean {
        val appContext = applicationContext
        // The cached answer is reused only when the same application context instance is asked
        // again and an answer is stored.
        if (cachedAppContext != null &&
            isInstantApp != null &&
            cachedAppContext === appContext
        ) {
            return isInstantApp as Boolean
        }
        // Clears the old answer before recomputing, so the old value is not returned for a new
        // context.
        isInstantApp = null
        // When ce.c.i() is true, the answer comes from PackageManager.isInstantApp; otherwise it
        // depends on whether the instant apps runtime class can be loaded through this context's
        // class loader.
        if (ce.c.i()) isInstantApp = appContext.packageManager.isInstantApp
        else {
            try {
                classLoader.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
                isInstantApp = true
            } catch (ignore: ClassNotFoundException) {
                isInstantApp = false
            }
        }
        // Records which context the new answer belongs to, for the identity check above.
        cachedAppContext = appContext
        return isInstantApp as Boolean
    }

    @Throws(IOException::class)
    fun createSocketSource(socket: Socket): qj.c {
        // One qj.B_2 built from the socket is passed to both constructor calls, so the inner and
        // outer objects share it; an IOException from getInputStream propagates to the caller.
        val timeout = qj.B_2(socket)
        val source = qj.c(1, socket.getInputStream(), timeout)
        return qj.c(0, timeout, source)
    }

    @Throws(IOException::class)
    fun createSocketSink(socket: Socket): qj.b_2 {
        // As in createSocketSource, one qj.B_2 is shared by both qj.b_2 objects, and
        // getOutputStream may throw IOException.
        val timeout = qj.B_2(socket)
        val sink = qj.b_2(socket.getOutputStream(), timeout)
        return qj.b_2(timeout, sink)
    }

    fun isSocketClosedError(e: AssertionError): Boolean {
        val message = e.message
        // True only when the error has a cause and its message contains "getsockname failed"; a
        // null message gives false.
        return e.cause != null && message != null && message.contains("getsockname failed")
    }

    // CITY EDITION

    suspend fun EpaperDao.executeSuspendingQuery(areasToInsert: List<*>) {
        // The false and true arguments are Room's read-only and in-transaction flags. The two
        // calls run one after the other as separate transactions, so the second starts only after
        // the first has completed.
        performSuspending(db, false, true, QueryLambda(10))
        performSuspending(db, false, true, EpaperQueryLambda(this, areasToInsert, 1))
    }

    suspend fun CitySuggestionDao.runSuspendingBatch(areas: List<*>) {
        // The cast requires this DAO to be CityListDaoImpl; any other implementation throws
        // ClassCastException before either transaction runs.
        val daoImpl = this as CityListDaoImpl
        performSuspending(daoImpl.db, false, true, CallableLambda(22))
        performSuspending(daoImpl.db, false, true, CityListTransactionLambda(daoImpl, areas, 1))
    }

    // Glide

    @Suppress("CyclomaticComplexMethod")
    fun initGlideRegistry(
        glide: com.bumptech.glide.b_2,
        glideModules: List<F.b_2>,
        annotationGlideModule: F.a_2?,
    ): h_2 {
        // Builds and returns a new registry from the Glide instance's pool, context, experiments
        // and array pool, then lets the modules passed in add to it.
        val bitmapPool = glide.a
        val glideContext = glide.c
        val context: Context = glideContext.applicationContext
        val experiments = glideContext.h
        val registry = h_2()

        val defaultParser = z.l_2()
        val parserRegistry = registry.g
        // The parser list is changed while holding the parser registry's own lock, so readers that
        // lock the same object see a consistent list.
        synchronized(parserRegistry) {
            (parserRegistry.b as ArrayList<Any>).add(defaultParser)
        }

        // z.s_2() is passed to registry.m only on Android 8.1 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            registry.m(z.s_2())
        }

        val resources = context.resources
        val imageHeaderParsers = registry.f()
        val arrayPool = glide.d
        val byteBufferGifDecoder = D.a_2(context, imageHeaderParsers, bitmapPool, arrayPool)
        val parcelFileDescriptorVideoDecoder = z.C(bitmapPool, s7.a_2())
        val downsampler = z.o_2(registry.f(), resources.displayMetrics, bitmapPool, arrayPool)

        val byteBufferBitmapDecoder: q.k_2
        val streamBitmapDecoder: q.k_2
        // On Android 9 and later, when the experiments map has the com.bumptech.glide.c class as a
        // key, both bitmap decoders come from z.f; otherwise both are built on the shared
        // downsampler. The two picked decoders are also reused for the BitmapDrawable entries
        // below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
            (experiments.b as Map<*, *>).containsKey(com.bumptech.glide.c::class.java)
        ) {
            streamBitmapDecoder = z.f(1)
            byteBufferBitmapDecoder = z.f(0)
        } else {
            byteBufferBitmapDecoder = z.e(downsampler, 0)
            streamBitmapDecoder = z.a_2(2, downsampler, arrayPool)
        }

        // These "Animation" entries for InputStream and ByteBuffer to Drawable are registered only
        // on Android 9 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            registry.d("Animation", InputStream::class.java, Drawable::class.java, B.b_2(
                B.c(0, imageHeaderParsers, arrayPool), 1)
            )
            registry.d("Animation", ByteBuffer::class.java, Drawable::class.java, B.b_2(
                B.c(0, imageHeaderParsers, arrayPool), 0)
            )
        }

        val resourceDrawableDecoder = B.e(context)
        val bitmapEncoder = z.b_2(arrayPool)
        val bitmapBytesTranscoder = E.a_2(0, 0.toByte())
        val gifDrawableBytesTranscoder = E.e(1)
        val contentResolver = context.contentResolver

        registry.b(ByteBuffer::class.java, w.c(2))
        registry.b(InputStream::class.java, ug.c(arrayPool, 25))
        registry.d("Bitmap", ByteBuffer::class.java, Bitmap::class.java, byteBufferBitmapDecoder)
        registry.d("Bitmap", InputStream::class.java, Bitmap::class.java, streamBitmapDecoder)
        // Build.FINGERPRINT is "robolectric" when running under Robolectric, and in that case the
        // ParcelFileDescriptor entry built on the downsampler is left out.
        if ("robolectric" != Build.FINGERPRINT) {
            registry.d(
                "Bitmap",
                ParcelFileDescriptor::class.java,
                Bitmap::class.java,
                z.e(downsampler, 1)
            )
        }

        registry.d("Bitmap", AssetFileDescriptor::class.java, Bitmap::class.java, z.C(bitmapPool, sh.a_2()))
        registry.d("Bitmap", ParcelFileDescriptor::class.java, Bitmap::class.java, parcelFileDescriptorVideoDecoder)
        val unitLoaderFactory = w.C.b
        // The same unitLoaderFactory instance is given for each same-type pair (Bitmap, n.a_2,
        // File, Uri, Drawable).
        registry.a(Bitmap::class.java, Bitmap::class.java, unitLoaderFactory)
        registry.d("Bitmap", Bitmap::class.java, Bitmap::class.java, B.f(2))
        registry.c(Bitmap::class.java, bitmapEncoder)

        // Each BitmapDrawable entry wraps a Bitmap decoder picked above together with the app
        // resources, so both follow the same experiment choice.
        registry.d("BitmapDrawable", ByteBuffer::class.java, BitmapDrawable::class.java, z.a_2(resources, byteBufferBitmapDecoder))
        registry.d("BitmapDrawable", InputStream::class.java, BitmapDrawable::class.java, z.a_2(resources, streamBitmapDecoder))
        registry.d("BitmapDrawable", ParcelFileDescriptor::class.java, BitmapDrawable::class.java, z.a_2(resources, parcelFileDescriptorVideoDecoder))
        registry.c(BitmapDrawable::class.java, J1_2(27, bitmapPool, bitmapEncoder))

        registry.d("Animation", InputStream::class.java, D.c::class.java, D.k_2(imageHeaderParsers, byteBufferGifDecoder, arrayPool))
        registry.d("Animation", ByteBuffer::class.java, D.c::class.java, byteBufferGifDecoder)
        registry.c(D.c::class.java, Za.a_2())
        registry.a(n.a_2::class.java, n.a_2::class.java, unitLoaderFactory)
        registry.d("Bitmap", n.a_2::class.java, Bitmap::class.java, D.i_2(bitmapPool))

        registry.d("legacy_append", Uri::class.java, Drawable::class.java, resourceDrawableDecoder)
        registry.d("legacy_append", Uri::class.java, Bitmap::class.java, z.a_2(1, resourceDrawableDecoder, bitmapPool))
        registry.k(A.a_2(0))

        registry.a(File::class.java, ByteBuffer::class.java, w.C(3))
        registry.a(File::class.java, InputStream::class.java, w.g_2(w.c(5)))
        registry.d("legacy_append", File::class.java, File::class.java, B.f(1))
        registry.a(File::class.java, ParcelFileDescriptor::class.java, w.g_2(w.c(4)))
        registry.a(File::class.java, File::class.java, unitLoaderFactory)
        registry.k(com.bumptech.glide.load.data.l_2(arrayPool))

        // The second A.a_2 entry is also skipped under Robolectric, like the ParcelFileDescriptor
        // bitmap entry above.
        if ("robolectric" != Build.FINGERPRINT) {
            registry.k(A.a_2(2))
        }

        // Every int-keyed factory is given twice, once for the primitive int class and once for
        // the boxed Integer class, so the model class matches either form.
        val intClass = java.lang.Integer.TYPE
        val integerClass = Int::class.javaObjectType
        val resIdLoaderFactory = w.e(context, 2)
        val assetFileDescriptorLoaderFactory = w.e(context, 0)
        val drawableLoaderFactory = w.e(context, 1)
        registry.a(intClass, InputStream::class.java, resIdLoaderFactory)
        registry.a(integerClass, InputStream::class.java, resIdLoaderFactory)
        registry.a(intClass, AssetFileDescriptor::class.java, assetFileDescriptorLoaderFactory)
        registry.a(integerClass, AssetFileDescriptor::class.java, assetFileDescriptorLoaderFactory)
        registry.a(intClass, Drawable::class.java, drawableLoaderFactory)
        registry.a(integerClass, Drawable::class.java, drawableLoaderFactory)
        registry.a(Uri::class.java, InputStream::class.java, w.e(context, 5))
        registry.a(Uri::class.java, AssetFileDescriptor::class.java, w.e(context, 4))

        val uriRes = w.A_2(resources, 2)
        val assetFileDescriptorRes = w.A_2(resources, 0)
        val streamRes = w.A_2(resources, 1)
        registry.a(integerClass, Uri::class.java, uriRes)
        registry.a(intClass, Uri::class.java, uriRes)
        registry.a(integerClass, AssetFileDescriptor::class.java, assetFileDescriptorRes)
        registry.a(intClass, AssetFileDescriptor::class.java, assetFileDescriptorRes)
        registry.a(integerClass, InputStream::class.java, streamRes)
        registry.a(intClass, InputStream::class.java, streamRes)
        registry.a(String::class.java, InputStream::class.java, o.b_2(1))
        registry.a(Uri::class.java, InputStream::class.java, o.b_2(1))
        registry.a(String::class.java, InputStream::class.java, w.C(6))
        registry.a(String::class.java, ParcelFileDescriptor::class.java, w.C(5))
        registry.a(String::class.java, AssetFileDescriptor::class.java, w.C(4))
        registry.a(Uri::class.java, InputStream::class.java, w.a_2(context.assets, 1))
        registry.a(Uri::class.java, AssetFileDescriptor::class.java, w.a_2(context.assets, 0))
        registry.a(Uri::class.java, InputStream::class.java, w.e(context, 6))
        registry.a(Uri::class.java, InputStream::class.java, w.e(context, 7))

        // These two Uri entries built by x.b_2 are added only on Android 10 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            registry.a(Uri::class.java, InputStream::class.java, x.b_2(context, InputStream::class.java))
            registry.a(Uri::class.java, ParcelFileDescriptor::class.java, x.b_2(context, ParcelFileDescriptor::class.java))
        }

        registry.a(Uri::class.java, InputStream::class.java, w.E_2(contentResolver, 2))
        registry.a(Uri::class.java, ParcelFileDescriptor::class.java, w.E_2(contentResolver, 1))
        registry.a(Uri::class.java, AssetFileDescriptor::class.java, w.E_2(contentResolver, 0))
        registry.a(Uri::class.java, InputStream::class.java, w.C(7))
        registry.a(URL::class.java, InputStream::class.java, x.e())
        registry.a(Uri::class.java, File::class.java, w.e(context, 3))
        registry.a(w.h_2::class.java, InputStream::class.java, o.b_2(2))
        registry.a(ByteArray::class.java, ByteBuffer::class.java, w.C(1))
        registry.a(ByteArray::class.java, InputStream::class.java, w.C(2))
        registry.a(Uri::class.java, Uri::class.java, unitLoaderFactory)
        registry.a(Drawable::class.java, Drawable::class.java, unitLoaderFactory)
        registry.d("legacy_append", Drawable::class.java, Drawable::class.java, B.f(0))
        // The registry.l calls pass a source type, a target type and an object built here. The
        // Drawable to bytes entry combines the bitmap and GIF byte objects made earlier.
        registry.l(Bitmap::class.java, BitmapDrawable::class.java, B4.f(resources, 1))
        registry.l(Bitmap::class.java, ByteArray::class.java, bitmapBytesTranscoder)
        registry.l(Drawable::class.java, ByteArray::class.java, R4.b_2(bitmapPool, bitmapBytesTranscoder, 5, gifDrawableBytesTranscoder))
        registry.l(D.c::class.java, ByteArray::class.java, gifDrawableBytesTranscoder)

        val byteBufferVideoDecoder = z.C(bitmapPool, t.b_2())
        // The byte buffer video decoder is added under "legacy_append" and is also wrapped with
        // resources for BitmapDrawable.
        registry.d("legacy_append", ByteBuffer::class.java, Bitmap::class.java, byteBufferVideoDecoder)
        registry.d("legacy_append", ByteBuffer::class.java, BitmapDrawable::class.java, z.a_2(resources, byteBufferVideoDecoder))

        // Modules from the list run in list order after all built-in entries, each receiving the
        // context, the Glide instance and this registry.
        for (module in glideModules) {
            try {
                module.a(context, glide, registry)
            } catch (e: AbstractMethodError) {
                throw IllegalStateException(
                    "Attempting to register a Glide v3 module. If you see this, you or one of your dependencies may be including Glide" +
                        " v3 even though you're using Glide v4. You'll need to find and remove (or update) the offending dependency." +
                        " The v3 module name is: " + module.javaClass.name,
                    e
                )
            }
        }

        // The annotation module, if one is passed, runs last, after every module in the list.
        annotationGlideModule?.n(context, glide, registry)
        return registry
    }
}
