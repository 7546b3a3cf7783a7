/*
 * Gathers many unrelated small jobs behind one class. Each override either hands off to another
 * object or does one self-contained task: GIF encoding, issue trimming, an AppSet binder call, or
 * wrapping config values. The companion holds static helpers: a timeout queue, file line reading,
 * bookmark and profile JSON mapping, and crash report upload. The timeout queue is shared with a
 * watchdog thread through TimeoutNode.head and TimeoutNode.condition. scheduleTimeout creates that
 * head, so awaitTimeout, which reads head with !!, depends on scheduleTimeout having run first.
 */
package app.sdk

import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.adapter.AdapterMessage
import app.adapter.AdapterMessageCallback
import app.appset.AppSetClient
import app.appset.AppSetIdCallback
import app.appset.AppSetServiceProxy
import app.bugreport.FileReaderCallback
import app.bugreport.IssueRecord
import app.bugreport.IssueTransformer
import app.bugreport.StringSizes
import app.bytes.ByteBuffers
import app.callbacks.FileNameFilter
import app.callbacks.ItemComparator
import app.clock.ElapsedClock
import app.common.SdkLog
import app.common.trackProperties
import app.common.trimToMaxSize
import app.components.ComponentDefinition
import app.components.NamedFactory
import app.engine.DataResource
import app.fbauth.ProfileStore
import app.fbauth.TokenManager
import app.fbauth.UserProfile
import app.fbutil.DataRestrictions
import app.functions.CallbackFunction
import app.gif.AnimatedDrawable
import app.gif.FrameLoader
import app.gms.ApiClientWrapper
import app.gms.RemoteTask
import app.gmsconfig.Checks
import app.gmsconfig.ConfigDefaults
import app.gmsconfig.ValueHolder
import app.gmsconfig.ValueSupplier
import app.imaging.DataFileEncoder
import app.imaging.EncodeOptions
import app.location.CheckSettingsCall
import logging.AppLogger
import app.update.ParcelWriter
import app.platform.ModuleLoader
import app.platform.ModuleVersions
import app.platform.WatchdogThread
import app.reportdata.ReportLoader
import app.reports.InstrumentFiles
import app.reportsend.ReportsCallback
import app.tasks.CompletionSource
import app.timeout.TimeoutNode
import app.tracking.TrackingManager
import com.bumptech.glide.manager.o_2
import com.valbeto.features.bookmark.data.model.BookmarkFeedDTO
import com.valbeto.libraries.appcoredatabase.bookmark.BookmarkFeedWithScreenInfo
import com.facebook.FacebookSdk
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.SettingsApi
import com.google.firebase.components.ComponentRegistrar
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.long
import org.json.JSONArray
import org.json.JSONObject
import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException
import java.util.Collections
import java.util.Scanner
import java.util.concurrent.TimeUnit

class SdkHelper() : AdapterMessageCallback, DataFileEncoder, ElapsedClock, CallbackFunction, o_2, ModuleVersions,
    RemoteTask, IssueTransformer, FileReaderCallback, ValueSupplier, SettingsApi {

    /**
     * The argument is ignored; this builds the same object as the no-argument constructor.
     */
    constructor(marker: Any?) : this()

    companion object {
        // Nothing in this class assigns it, so it stays null unless set from outside.
        @JvmField
        var instance: SdkHelper? = null

        /** Inserts [node] into the watchdog queue, which stays ordered by remaining time. */
        @JvmStatic
        fun scheduleTimeout(node: TimeoutNode, timeoutNanos: Long, hasDeadline: Boolean) {
            // The head is an empty sentinel that carries no timeout. Creating it the first time
            // also starts the single daemon watchdog thread.
            if (TimeoutNode.head == null) {
                TimeoutNode.head = TimeoutNode()
                val thread = WatchdogThread("Okio Watchdog")
                thread.isDaemon = true
                thread.start()
            }
            val now = System.nanoTime()
            // With both a timeout and a deadline, the sooner one wins: a 5 s timeout with a
            // deadline 3 s away gives timeoutAt = now + 3 s. A zero timeout uses the deadline
            // alone, and with neither a timeout nor a deadline the call throws AssertionError.
            if (timeoutNanos != 0L && hasDeadline) {
                node.timeoutAt = Math.min(timeoutNanos, node.deadlineNanoTime() - now) + now
            } else if (timeoutNanos != 0L) {
                node.timeoutAt = timeoutNanos + now
            } else {
                if (!hasDeadline) {
                    throw AssertionError()
                }
                node.timeoutAt = node.deadlineNanoTime()
            }
            val remainingNanos = node.timeoutAt - now
            var previous = TimeoutNode.head!!
            var next: TimeoutNode?
            while (true) {
                next = previous.next
                if (next == null || remainingNanos < next.timeoutAt - now) {
                    break
                }
                previous = next
            }
            node.next = next
            previous.next = node
            // Only a new first node changes how long the watchdog should wait, so the watchdog is
            // woken only in that case.
            if (previous === TimeoutNode.head) {
                TimeoutNode.condition.signal()
            }
        }

        /**
         * Removes and returns the first expired node, returns the head once the queue stayed idle
         * long enough, and null otherwise.
         */
        @JvmStatic
        @Throws(InterruptedException::class)
        fun awaitTimeout(): TimeoutNode? {
            // Because the queue is kept in time order, only the first real node needs to be
            // checked.
            val node = TimeoutNode.head!!.next
            if (node == null) {
                val start = System.nanoTime()
                TimeoutNode.condition.await(TimeoutNode.IDLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                // Returning head means the queue stayed empty for the whole idle period. Null
                // means the wait ended early or a node arrived, and the caller should loop.
                if (TimeoutNode.head!!.next == null && System.nanoTime() - start >= TimeoutNode.IDLE_TIMEOUT_NANOS) {
                    return TimeoutNode.head
                }
                return null
            }
            val now = System.nanoTime()
            val waitNanos = node.timeoutAt - now
            // The node is not due yet. The method waits for the remaining time or a signal, then
            // returns null so the caller re-reads the head, which may have changed meanwhile.
            if (waitNanos > 0L) {
                TimeoutNode.condition.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }
            // The expired node is unlinked from the front and marked with state 2 before it is
            // returned.
            TimeoutNode.head!!.next = node.next
            node.next = null
            node.state = 2
            return node
        }

        @JvmStatic
        @Throws(FileNotFoundException::class)
        fun readNonEmptyLines(file: File): ArrayList<String> {
            // FileReader opens the file before the try, so a missing file throws
            // FileNotFoundException with nothing to close. Once the file is open, the scanner is
            // closed even if reading fails.
            val scanner = Scanner(BufferedReader(FileReader(file)))
            val lines = ArrayList<String>()
            try {
                while (scanner.hasNextLine()) {
                    val line: String? = scanner.nextLine()
                    // Only zero-length lines are dropped; a line made only of spaces is kept.
                    if (line != null && line.isNotEmpty()) {
                        lines.add(line)
                    }
                }
            } finally {
                scanner.close()
            }
            return lines
        }

        @JvmStatic
        fun toBookmarkFeedItems(bookmarkFeedDTO: BookmarkFeedDTO): ArrayList<BookmarkFeedWithScreenInfo> {
            return bookmarkFeedDTO.feed.mapTo(ArrayList()) { feedItemJson ->
                val id = (feedItemJson["id"] as JsonPrimitive).long
                val type = (feedItemJson["type"] as JsonPrimitive).content
                val templateId = (feedItemJson["templateId"] as? JsonPrimitive)?.content
                val data = feedItemJson["data"] as JsonObject
                val storyId = (data["storyId"] as? JsonPrimitive)?.long
                BookmarkFeedWithScreenInfo(storyId, id, -3L, type, templateId, feedItemJson.toString())
            }
        }

        @JvmStatic
        fun setProfileFromJson(json: JSONObject?) {
            val id: String? = json?.optString("id")
            // Without a JSON object, nothing is stored and only a warning is logged.
            if (json == null || id == null) {
                Log.w("E", "No user ID returned on Me request")
                return
            }
            val link: String? = json.optString("link")
            // The picture falls back to null when the key is absent, so no URI is built for it.
            // The link and the name fields use optString's default instead.
            val picture: String? = json.optString("profile_picture", null)
            val profile = UserProfile(
                id,
                json.optString("first_name"),
                json.optString("middle_name"),
                json.optString("last_name"),
                json.optString("name"),
                if (link != null) Uri.parse(link) else null,
                if (picture != null) Uri.parse(picture) else null,
            )
            // The new profile replaces the current one in the shared ProfileStore.
            ProfileStore.getInstance().setCurrentProfile(profile, true)
        }

        /** Uploads at most five of the stored valid crash reports. */
        @JvmStatic
        fun sendCrashReports() {
            // When data use is restricted, nothing is read or sent.
            if (DataRestrictions.isRestricted()) {
                return
            }
            val reportsDir = InstrumentFiles.getReportsDir()
            val files = if (reportsDir == null) {
                emptyArray<File>()
            } else {
                // A missing directory and a failed listing both yield no files. The upload below
                // still runs in that case, with an empty array.
                reportsDir.listFiles(FileNameFilter(5)) ?: emptyArray<File>()
            }
            val reports = files.map { ReportLoader.load(it) }
            val validReports = reports.filter { it.isValid() }
            // Invalid reports are dropped before sorting. With 8 valid reports, the array gets the
            // first 5 in ItemComparator order, while ReportsCallback receives all 8.
            val sortedReports = validReports.sortedWith(ItemComparator(7))
            val array = JSONArray()
            for (i in 0 until Math.min(sortedReports.size, 5)) {
                array.put(sortedReports[i])
            }
            InstrumentFiles.upload("crash_reports", array, ReportsCallback(sortedReports, 1))
        }

        @JvmStatic
        fun trackRewardsBannerList(list: ArrayList<*>) {
            // The whole list is sent as one property value under a single key.
            TrackingManager.trackProperties(properties = mapOf("Rewards Banner List" to list))
        }
    }

    /**
     * Both version lookups pass straight to ModuleLoader with the same arguments.
     */
    override fun getRemoteVersion(context: Context, moduleId: String, forceStaging: Boolean): Int {
        return ModuleLoader.getRemoteVersion(context, moduleId, forceStaging)
    }

    override fun getLocalVersion(context: Context, moduleId: String): Int {
        return ModuleLoader.getLocalVersion(context, moduleId)
    }

    override fun encode(data: Any, file: File, options: EncodeOptions): Boolean {
        // data must be a DataResource holding an AnimatedDrawable whose frame loader is a
        // FrameLoader; any other type throws an uncaught ClassCastException. The raw GIF bytes are
        // written unchanged through a read-only view, so the decoder's own buffer position is not
        // moved.
        val drawable = (data as DataResource).get() as AnimatedDrawable
        return try {
            ByteBuffers.writeToFile((drawable.state.frameLoader as FrameLoader).decoder.rawData.asReadOnlyBuffer(), file)
            true
        } catch (e: IOException) {
            // A write failure gives false. The warning is logged only when the tag is loggable at
            // WARN.
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            false
        }
    }

    override fun checkLocationSettings(
        client: GoogleApiClient,
        request: LocationSettingsRequest,
    ): PendingResult<LocationSettingsResult> {
        // The client must be an ApiClientWrapper. The check is handed to its api as a read call,
        // and that call's PendingResult is returned.
        val call = CheckSettingsCall(client, request)
        return (client as ApiClientWrapper).api.doRead(call)
    }

    override fun elapsedRealtime(): Long {
        return SystemClock.elapsedRealtime()
    }

    override fun getEncodeStrategy(options: EncodeOptions): Int {
        // The same strategy is returned whatever the options are.
        return 1
    }

    override fun transform(item: Any?): Any? {
        val issue = item as IssueRecord
        // Only text of more than 64512 bytes is trimmed; smaller issues are returned as the same
        // object. The trimmed copy keeps every other field and replaces an empty title with
        // "issue". It needs a non-null timestamp, or !! throws.
        if (StringSizes.byteCount(issue.text) > 64512) {
            SdkLog.log("Bugfender-SDK", "Issue reached maximum string size and it was trimmed")
            val trimmedText = trimToMaxSize(issue.text)
            val session = issue.session
            val timestamp = issue.timestamp!!
            val trimmed = IssueRecord()
            trimmed.id = issue.id
            val title = issue.title
            trimmed.title = if (TextUtils.isEmpty(title)) "issue" else title
            trimmed.subtitle = issue.subtitle
            trimmed.text = trimmedText
            trimmed.extra = issue.extra
            trimmed.timestamp = timestamp
            trimmed.session = session
            return trimmed
        }
        return issue
    }

    override fun readFile(file: File): Any? {
        return try {
            readNonEmptyLines(file)
        } catch (e: IOException) {
            // Any IOException, including a missing file, gives an empty list instead.
            Collections.EMPTY_LIST
        }
    }

    /**
     * This callback does nothing but warn, and only when at least one logging tree is present. It
     * returns null every time.
     */
    override fun invoke(position: Int, message: AdapterMessage): Any? {
        val logger = AppLogger.forest
        if (AppLogger.trees.isNotEmpty()) {
            logger.log(
                Log.WARN, null,
                "NoOpMessageCallback used. Please provide a valid AdapterMessageCallback for proper view holder to adapter communication"
            )
        }
        return null
    }

    fun getTokenManager(): TokenManager {
        // Double-checked creation: the unlocked read serves the usual case. The second read, under
        // the lock on this helper, keeps two threads from each creating a TokenManager.
        val current = TokenManager.instance
        if (current == null) {
            synchronized(this) {
                var created = TokenManager.instance
                if (created == null) {
                    val broadcastManager = LocalBroadcastManager.getInstance(FacebookSdk.getApplicationContext())
                    val profileStore = ProfileStore()
                    created = TokenManager(broadcastManager, profileStore)
                    TokenManager.instance = created
                }
                return created
            }
        }
        return current
    }

    /** Wraps the factory of every named component so that its creation is attributed to that name. */
    fun wrapComponents(registrar: ComponentRegistrar): List<ComponentDefinition> {
        val list = ArrayList<ComponentDefinition>()
        @Suppress("UNCHECKED_CAST")
        for (original in registrar.components as List<ComponentDefinition>) {
            var component = original
            val name = component.name
            if (name != null) {
                val factory = NamedFactory(1, name, component)
                component = ComponentDefinition(
                    name,
                    component.providedInterfaces,
                    component.dependencies,
                    component.instantiation,
                    component.type,
                    factory,
                    component.publishedEvents,
                )
            }
            list.add(component)
        }
        return list
    }

    override fun accept(client: Any?, completionSource: Any?) {
        val appSetClient = client as AppSetClient
        val source = completionSource as CompletionSource
        val service = appSetClient.service as AppSetServiceProxy
        val callback = AppSetIdCallback(source)
        // The request parcel holds the interface token, an int 1 and an empty header-framed block,
        // then the callback binder. The result reaches completionSource through that callback.
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService")
        parcel.writeInt(1)
        ParcelWriter.finishHeader(ParcelWriter.beginHeader(20293, parcel), parcel)
        parcel.writeStrongBinder(callback)
        val reply = Parcel.obtain()
        try {
            // readException rethrows an exception sent back by the remote side. Both parcels are
            // recycled in finally, whether the call succeeds or throws.
            service.remote.transact(1, parcel, reply, 0)
            reply.readException()
        } finally {
            parcel.recycle()
            reply.recycle()
        }
    }

    override fun supply(): Any? {
        // Each call checks the current config default and then returns a new ValueHolder around
        // it.
        val value = ConfigDefaults.defaultValue
        Checks.checkNotNull(value)
        return ValueHolder(value)
    }
}
