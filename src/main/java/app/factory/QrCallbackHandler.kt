/*
 * Adapts one object to many callback interfaces. Each instance stores a target and a kind, and
 * every instance method casts target to the type its role expects, so only the methods that match
 * the constructor used may be called. Where kind matters, it either picks between two target types
 * (5, 3, 13) or builds the initial target (10, 11). Other methods rely on target alone: a
 * Resources, a cookie delegate, a connection state, a JSON parser, a URL string, a connection
 * factory or a PendingIntent. The companion builds headers and query parameters for a settings
 * request from a SettingsQuery.
 */
package app.factory

import android.app.PendingIntent
import android.content.res.Resources
import android.text.TextUtils
import android.util.Log
import app.apiresponse.ApiResponse
import app.bridge.CompletionBridge
import app.callbacks.ResetListener
import app.calls.ClientCall
import app.collections.LruCacheMap
import app.connection.ConnectionState
import app.cookies.CookieBridge
import app.cookies.WebUrl
import app.crashlog.CrashLogger
import app.delegates.CompositeDelegate
import app.filecache.CachedEntry
import app.filecache.FileEntryLoader
import app.filecache.FileReaders
import app.http.RequestFactory
import app.httpclient.ApiRequest
import app.image.drawable.LazyDrawableResource
import app.image.options.DecodeOptions
import app.image.resource.ImageResource
import app.image.transcode.ResourceConverter
import app.json.JsonEntryParser
import app.livetext.MarkupTextViewHolder
import logging.LoggerHolder
import app.feed.components.LinkClickListener
import app.network.ConnectionFactory
import app.playservices.ParcelWriter
import app.playservices.PlayServicesClient
import app.playservices.ServiceProxy
import app.playservices.StatusCallbackStub
import app.push.FcmTokenListener
import app.push.PushConstants
import app.pushlog.PushLogger
import app.settings.SettingsQuery
import app.storytext.MarkupTextBinder
import app.tasks.CompleteListener
import app.tasks.TaskCompletion
import app.transport.PostConnection
import app.video.VolumeControl
import com.valbeto.features.videofeed.detail.ui.VideoDetailFragment
import com.valbeto.features.videofeed.feed.ui.VideoFeedFragment
import com.valbeto.libraries.markupprocessor.markup.models.HyperlinkMarkup
import com.google.android.gms.tasks.Task
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.net.CookieManager
import java.net.HttpURLConnection
import java.util.regex.Pattern
import java.util.zip.GZIPOutputStream
import kotlin.coroutines.Continuation
import org.json.JSONObject

// The kind selects which callback role this instance plays; target holds that role's state.
class QrCallbackHandler(
    var target: Any?,
    val kind: Int,
) : ResourceConverter, VolumeControl, ResetListener, CookieBridge, CompleteListener,
    FileEntryLoader, LinkClickListener, ClientCall {
    /**
     * Takes only a kind and leaves target null for a caller to assign later.
     */
    constructor(kind: Int, flag: Boolean) : this(null, kind)

    /**
     * This body runs after the primary constructor, so target is replaced right away. Kind 10 gets
     * a CompositeDelegate whose cache is the LruCacheMap that getCachedPattern reads, 11 gets an
     * empty HashMap, and any other kind, e.g. 7, gets an empty ArrayList.
     */
    constructor(kind: Int) : this(null, kind) {
        when (kind) {
            10 -> {
                target = CompositeDelegate(8).apply {
                    cache = LruCacheMap(134, 0.75f, true)
                }
            }
            11 -> {
                target = HashMap<Any?, Any?>()
            }
            else -> {
                target = ArrayList<Any?>()
            }
        }
    }

    /**
     * Stores the factory as target with kind 17; openPostConnection later opens connections
     * through it.
     */
    constructor(apiHost: String?, connectionFactory: ConnectionFactory) : this(connectionFactory, 17)

    /**
     * Wraps the cookie manager in a CompositeDelegate as target with kind 9; saveCookies and
     * loadCookies forward to that delegate.
     */
    constructor(cookieManager: CookieManager) : this(CompositeDelegate(cookieManager, 15), 9)

    /**
     * A null url fails fast with IllegalArgumentException. Otherwise the url string becomes target
     * with kind 4, and parseSettingsResponse names it in its log messages.
     */
    constructor(url: String?, requestFactory: RequestFactory?) :
        this(url ?: throw IllegalArgumentException("url must not be null."), 4)

    /**
     * Null input yields null; otherwise the resource is wrapped lazily against the Resources held
     * in target.
     */
    override fun convert(resource: ImageResource?, options: DecodeOptions?): ImageResource? {
        if (resource == null) return null
        return LazyDrawableResource(target as Resources, resource)
    }

    override fun saveCookies(url: WebUrl, cookies: List<*>) {
        (target as CompositeDelegate).saveCookies(url, cookies)
    }

    /**
     * Kind 5 reads from the detail fragment and any other kind from the feed fragment; both report
     * the view model's effective volume rather than the raw stored value.
     */
    override fun getVolume(): Float {
        return when(kind) {
            5 -> {
                (target as VideoDetailFragment).viewModel.volumeState.effectiveVolume()
            }
            else -> {
                (target as VideoFeedFragment).viewModel.volumeState.effectiveVolume()
            }
        }
    }

    /**
     * Clears the pending flag inside the state's own lock object, so the write is serialized with
     * other code that holds that same lock.
     */
    override fun reset() {
        target.let {
            it as ConnectionState
            synchronized(it.lock) { it.isPending = false }
        }
    }

    override fun loadCookies(url: WebUrl): List<*> {
        return (target as CompositeDelegate).loadCookies(url)
    }

    /**
     * Muted means a stored volume of exactly 0F; any positive value, even 0.01F, counts as
     * unmuted.
     */
    override fun isMuted(): Boolean {
        return when(kind) {
            5 -> {
                (target as VideoDetailFragment).viewModel.volumeState.volume == 0F
            }
            else -> {
                (target as VideoFeedFragment).viewModel.volumeState.volume == 0F
            }
        }

    }

    /**
     * Reads the file as text and parses it with the target parser. An IOException yields null,
     * while a parsed value that is not a CachedEntry throws ClassCastException.
     */
    override fun load(file: File): Any? {
        return try {
            val str = FileReaders.readText(file)
            (target as JsonEntryParser).parse(str) as CachedEntry
        } catch (e: IOException) {
            null
        }
    }

    /**
     * Looks the regex up in the delegate's cache while holding the delegate's monitor, and
     * compiles it only on a miss. The new Pattern is stored through the delegate, so a later call
     * with the same string reuses it.
     */
    fun getCachedPattern(regex: String?): Pattern? {
        var pattern: Pattern? = null
        target.let {
            it as CompositeDelegate
            synchronized(it) {
                pattern = (it.cache as LruCacheMap)[regex] as Pattern?
            }
        }
        if (pattern == null) {
            val compiled = Pattern.compile(regex)
            (target as CompositeDelegate).put(regex, compiled)
            return compiled
        }
        return pattern
    }

    /**
     * Flips between silent and full volume: 0F becomes 1F and any other value, e.g. 0.4F, becomes
     * 0F, so an earlier partial level is not restored.
     */
    override fun toggleMute() {
        when(kind) {
            5 -> {
                (target as VideoDetailFragment).viewModel.let {
                    it.volumeState.volume = if(it.volumeState.volume == 0F) 1F else 0F
                }
            }
            else -> {
                (target as VideoFeedFragment).viewModel.let {
                    it.volumeState.volume = if (it.volumeState.volume == 0F) 1F else 0F
                }
            }
        }
    }

    /**
     * Kind 13 reports the token to an ApiRequest's listener and logs through its PushLogger; any
     * other kind resumes a suspended coroutine with the token.
     */
    override fun onComplete(task: Task<*>) {
        when (kind) {
            13 -> {
                // A failed task still calls the listener, with a null token, so the listener hears
                // back once on either path.
                if (!task.isSuccessful) {
                    (target as ApiRequest).let {
                        (it.logger as PushLogger).error(PushConstants.LOG_PREFIX + "FCM token using googleservices.json failed", task.exception)
                        (it.callback as FcmTokenListener).onTokenFetched(null)
                    }
                } else {
                    val token = if (task.result != null) task.result as String else null
                    (target as ApiRequest).let {
                        (it.logger as PushLogger).verbose("PushProvider", PushConstants.LOG_PREFIX + "FCM token using googleservices.json - $token")
                        (it.callback as FcmTokenListener).onTokenFetched(token)
                    }
                }
            }
            else -> {
                // A failed task without an exception still fails the coroutine, using an
                // IOException, so the suspended caller is resumed with an error either way.
                if (!task.isSuccessful) {
                    (target as Continuation<String>).resumeWith(Result.failure(task.exception ?: IOException("Token Not Found.")))
                } else {
                    val token = task.result as String
                    // The log call is skipped when no logging trees are planted; priority 2 is
                    // Android's verbose level.
                    if (LoggerHolder.trees.isNotEmpty()) {
                        LoggerHolder.forest.log(2, null, "TOKEN : $token")
                    }
                    (target as Continuation<String>).resumeWith(Result.success(token))
                }
            }
        }
    }

    /**
     * Kind 3 forwards the clicked link to a MarkupTextBinder's handler; any other kind forwards it
     * to a MarkupTextViewHolder's handler.
     */
    override fun onLinkClicked(markup: HyperlinkMarkup) {
        when(kind){
            3 -> {
                (target as MarkupTextBinder).onLinkClick.invoke(markup)
            }
            else -> {
                (target as MarkupTextViewHolder).onLinkClick.invoke(markup)
            }
        }

    }

    /**
     * Only status codes 200 to 203 count as success, so e.g. 204 or 404 takes the failure branch.
     * A successful body is parsed into a JSONObject; a body that is not valid JSON is logged with
     * the URL held in target and yields null.
     */
    fun parseSettingsResponse(response: ApiResponse): JSONObject? {
        val statusCode: Int = response.code
        val message: String = "Settings response code was: $statusCode"
        val logger: CrashLogger = CrashLogger.instance
        logger.debug(message)
        val url = target as String
        val isSuccessful: Boolean = statusCode == 200 || statusCode == 201 || statusCode == 202 || statusCode == 203
        if (isSuccessful) {
            val str: String = response.body
            return try {
                JSONObject(str)
            } catch (e: java.lang.Exception) {
                logger.error("Failed to parse settings JSON from $url", e)
                logger.error("Settings response $str", null)
                null
            }
        } else {
            val failureMessage: String = "Settings request failed; (status: $statusCode) from $url"
            // Level 6 is Android's error level, matching the Log.e call; the result is null
            // whether or not the failure gets logged.
            if (logger.isLoggable(6)) {
                Log.e("FirebaseCrashlytics", failureMessage, null)
                return null
            }
            return null
        }
    }

    @Throws(IOException::class)
    fun openPostConnection(apiHost: String): PostConnection {
        // Content-Encoding is read back from the request properties on the freshly opened
        // connection; a missing header becomes an empty string through orEmpty.
        val connection: HttpURLConnection = (target as ConnectionFactory).openConnection(apiHost)
        val contentEncoding = connection.getRequestProperty("Content-Encoding")
        val outputStream: OutputStream =
            if (contentEncoding.orEmpty().contains("gzip", false)) {
                GZIPOutputStream((connection).outputStream)
            } else {
                connection.outputStream
            }
        return PostConnection(connection, null, outputStream)
    }

    /**
     * Sends a one-way call to a Play services interface. The completion is wrapped so the remote
     * status callback can complete it, and the client's connection is checked before the service
     * proxy is used.
     */
    override fun execute(client: Any?, completion: Any?) {
        val connectionClient: PlayServicesClient = client as PlayServicesClient
        val getMessagesInternalResponse: TaskCompletion = completion as TaskCompletion
        val messageFilterParcel = CompletionBridge(getMessagesInternalResponse, 20)
        connectionClient.checkConnected()
        val pendingIntent = target as PendingIntent
        // Throws with this message when target is null, before any parcel is obtained.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(pendingIntent, "PendingIntent must be specified.")
        val messageCallback = StatusCallbackStub(messageFilterParcel)
        val iMessagesService = connectionClient.service as ServiceProxy
        val str1: String = connectionClient.context.packageName
        val parcel1 = iMessagesService.obtainParcel()
        // Parcel values are read back in the order they were written, so the intent, the callback
        // binder and the package name must stay in this sequence.
        ParcelWriter.writeParcelable(parcel1, pendingIntent)
        ParcelWriter.writeBinder(parcel1, messageCallback)
        parcel1.writeString(str1)
        iMessagesService.transactOneWay(2, parcel1)
    }

    companion object {
        /**
         * The fixed client headers are always set. Each device or install value is added only when
         * non-null, so a missing value drops its header instead of sending an empty one.
         */
        @JvmStatic
        fun applyHeaders(request: ApiRequest, query: SettingsQuery) {
            val googleAppId = query.googleAppId
            if (googleAppId != null) {
                request.header("X-CRASHLYTICS-GOOGLE-APP-ID", googleAppId)
            }
            request.header("X-CRASHLYTICS-API-CLIENT-TYPE", "android")
            request.header("X-CRASHLYTICS-API-CLIENT-VERSION", "18.6.2")
            request.header("Accept", "application/json")
            val deviceModel = query.deviceModel
            if (deviceModel != null) {
                request.header("X-CRASHLYTICS-DEVICE-MODEL", deviceModel)
            }
            val osBuildVersion = query.osBuildVersion
            if (osBuildVersion != null) {
                request.header("X-CRASHLYTICS-OS-BUILD-VERSION", osBuildVersion)
            }
            val osDisplayVersion = query.osDisplayVersion
            if (osDisplayVersion != null) {
                request.header("X-CRASHLYTICS-OS-DISPLAY-VERSION", osDisplayVersion)
            }
            // The install ids are fetched again on every call.
            val installationId = query.installIdProvider.fetchIds().installationId
            if (installationId != null) {
                request.header("X-CRASHLYTICS-INSTALLATION-ID", installationId)
            }
        }

        /**
         * build_version and display_version are stored even when null. instance is added only when
         * non-empty, because TextUtils.isEmpty treats both null and "" as empty.
         */
        @JvmStatic
        fun buildQueryParams(query: SettingsQuery): HashMap<String, String?> {
            val params = HashMap<String, String?>()
            params["build_version"] = query.buildVersion
            params["display_version"] = query.displayVersion
            // The int source is sent as its decimal string, e.g. 3 becomes "3".
            params["source"] = Integer.toString(query.source)
            val instanceId = query.instanceId
            if (!TextUtils.isEmpty(instanceId)) {
                params["instance"] = instanceId
            }
            return params
        }
    }
}
