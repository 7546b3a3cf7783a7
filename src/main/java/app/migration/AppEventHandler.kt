/*
 * Routes many unrelated callbacks through one class: `kind` picks the role an instance plays, and
 * `target` holds the object that role works on. Each method casts `target` to the type it expects,
 * so a method only works on an instance built for its role. The roles include scan results,
 * measurement referrer storage, Facebook install-referrer handling, per-app event sessions,
 * Crashlytics settings fetch and caching, app set ID fallback, geofence removal, an entry pool, a
 * Room DAO provider and log-level routing. Constructors decide the role: kind 22 gets a deque for
 * the pool, kind 26 gets TrackingOptions, and other single-argument kinds get the HashMap the
 * session methods share.
 */
package app.migration

import adapters.CallbackAdapter
import analyticsconfig.TrackerTarget
import app.tracking.TrackingOptions
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import apierrors.ApiError
import appevents.AppDeviceIds
import appevents.AppIdPair
import appevents.EventLoggerConfig
import appevents.EventSessionState
import appevents.LoggedEvent
import appevents.StoredEvents
import appset.AppSetIdClient
import attribution.AttributionIdsLoader
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.valbeto.features.rewardsqr.ui.QrScannerFragment
import com.valbeto.features.videofeed.offering.ui.MiraRixFragment
import com.valbeto.libraries.actions.data.EpaperMagazineControllerDeepLinkData
import com.valbeto.libraries.actions.data.VideoDetailDeepLinkData
import com.valbeto.libraries.notificationsettingsdatabase.NotificationSettingsDatabase
import com.facebook.FacebookSdk
import com.google.android.gms.tasks.Task
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import completion.CompletionListener
import converters.BodyConverter
import crashsettings.CrashSettingsController
import crashshield.CrashGuard
import di.AppContextModule
import encoding.JsonEncoderConfig
import encoding.JsonObjectWriter
import fab.FabSize
import geofencing.LocationClient
import geofencing.LocationService
import geofencing.LocationServiceProxy
import geofencing.ParcelHelpers
import geofencing.RemovalCallback
import gmscalls.ClientCall
import http.ExceptionSink
import http.HttpBody
import httpclient.RequestClient
import ioutil.IoUtils
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.StringWriter
import java.util.ArrayDeque
import java.util.Collections
import java.util.HashMap
import java.util.Optional
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlinx.coroutines.launch
import logging.LogChannel
import measurement.LogLevelSwitch
import measurement.MeasurementFlags
import measurement.MeasurementLogBridge
import measurement.MeasurementService
import measurementapi.MeasurementComponent
import notificationsettings.NotificationSettingsDao
import org.json.JSONObject
import outcomes.Outcome
import playback.VolumeControl
import pool.PoolEntry
import provision.ProvisionChecks
import providers.DaoProvider
import referrer.ReferrerClient
import referrerconfig.ReferrerOptions
import rewards.RefreshTrigger
import rewards.ScannerState
import rewards.SettingsCall
import rewards.SubmitScannedCode
import scanner.CaptureController
import scanner.ScanResult
import scanner.ScanResultCallback
import settingsmodel.SettingsQuery
import signals.PendingRequestHolder
import storage.FileStore
import support.ChainedExceptionHandler
import support.UnboxedEnums
import taskutil.TaskFactory
import tasks.BasicTask
import tasks.FailureListener
import tasks.SuccessStep
import tasks.TaskContinuation
import tasks.TaskSource
import textutil.TextSearch
import tracking.EventTracker

/**
 * Shared callback implementation; [kind] selects the role an instance plays and [target] holds its state.
 */
class AppEventHandler : ScanResultCallback, BodyConverter, FailureListener, SuccessStep, VolumeControl, FabSize,
    InstallReferrerStateListener, TaskContinuation, CompletionListener, ClientCall, DaoProvider {

    /**
     * Of the methods here, only onScanResult branches on this, choosing the QR path for 1. The
     * single-argument constructor also uses it to pick the initial target.
     */
    @JvmField
    val kind: Int

    /**
     * Shared state for whichever role the instance plays. Every method casts it to its own
     * expected type, so it must hold that type before the method is called.
     */
    @JvmField
    var target: Any? = null

    /**
     * Leaves target null, so a caller must assign it before using any method that casts it.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Plays the beep, pauses scanning and requests a refresh. It then records the analytics event
     * and starts submitting the decoded text, replacing any earlier submit job.
     */
    private fun onQrScanned(result: ScanResult) {
        val fragment = target as QrScannerFragment
        val beepPlayer = fragment.beepManager
        // Holding the beep manager's monitor keeps the enabled check and the play together against
        // other callers on the same manager.
        synchronized(beepPlayer) {
            if (beepPlayer.beepEnabled) {
                beepPlayer.playBeep()
            }
        }
        val viewModel = fragment.viewModel
        val text = result.rawResult.text
        viewModel.scannerState = ScannerState.PAUSED
        viewModel.refreshTrigger.value = RefreshTrigger.REFRESH
        val source = viewModel.args.source
        val analytics = viewModel.analytics
        analytics.track("Rewards QR Code Scanned", analytics.sourceProperties(source))
        // Cancelling the previous job means a new scan supersedes a submission still in flight;
        // scanJob then points only at the newest one.
        viewModel.scanJob?.cancel(null)
        viewModel.scanJob = viewModel.viewModelScope.launch(block = SubmitScannedCode(viewModel, text, null))
    }

    private fun consumeList(list: List<*>) {}

    private fun discardList(list: List<*>) {}

    /**
     * Must run on the measurement worker thread and does nothing while tracking is suppressed.
     * Bundle entries become query parameters under a path of origin, or "auto" if origin is empty.
     * For example, origin "" with {utm_source=x} stores "auto?utm_source=x" together with the
     * current time.
     */
    fun storeReferrer(bundle: Bundle, origin: String) {
        val service = target as MeasurementService
        val worker = service.worker
        MeasurementService.ensureInitialized(worker)
        worker.checkOnWorkerThread()
        if (!service.isTrackingSuppressed()) {
            val uri: String?
            if (bundle.isEmpty) {
                uri = null
            } else {
                val path = if (origin.isEmpty()) "auto" else origin
                val builder = Uri.Builder()
                builder.path(path)
                for (key in bundle.keySet()) {
                    builder.appendQueryParameter(key, bundle.getString(key))
                }
                uri = builder.build().toString()
            }
            // An empty bundle yields a null URI, so neither the referrer nor its timestamp is
            // written and any earlier values stay.
            if (!TextUtils.isEmpty(uri)) {
                val prefs = service.prefs
                MeasurementService.ensurePresent(prefs)
                prefs.referrerUri.set(uri)
                MeasurementService.ensurePresent(prefs)
                val now: Long = System.currentTimeMillis()
                prefs.referrerTimestamp.set(now)
            }
        }
    }

    /**
     * A stored timestamp of 0 or below counts as no referrer recorded.
     */
    fun hasReferrerTimestamp(): Boolean {
        val prefs = (target as MeasurementService).prefs
        MeasurementService.ensurePresent(prefs)
        val referrerTimestamp: Long = prefs.referrerTimestamp.get()
        return referrerTimestamp > 0L
    }

    /**
     * Stale only when a timestamp exists and its age is strictly greater than the referrerMaxAge
     * config value. For example, stored 1000, now 5000 and max 3000 give an age of 4000, which is
     * stale; an age exactly equal to the max is not.
     */
    fun isReferrerStale(): Boolean {
        if (hasReferrerTimestamp()) {
            val service = target as MeasurementService
            val now: Long = System.currentTimeMillis()
            val prefs = service.prefs
            MeasurementService.ensurePresent(prefs)
            val elapsedTime: Long = now - prefs.referrerTimestamp.get()
            val maxAgeFlag = MeasurementFlags.referrerMaxAge
            if (elapsedTime > service.config.getLong(null, maxAgeFlag)) {
                return true
            }
        }
        return false
    }

    /**
     * Clears the pending flag under the holder's own lock, so readers that take that lock see the
     * update.
     */
    override fun onComplete(outcome: Outcome) {
        val holder = target as PendingRequestHolder
        synchronized(holder.lock) {
            holder.pending = false
        }
    }

    /**
     * When the guard is disabled or reading the entries throws, nothing is added. Events for a
     * key with no session are dropped.
     */
    @Synchronized
    fun sendAppEvents(events: StoredEvents) {
        // The events are merged into sessions from getOrCreateSession. That method is synchronized
        // on this same instance, so the nested call re-enters the lock already held.
        val disabled = CrashGuard.isDisabled(events)
        var entries: Set<*>? = null
        if (!disabled) {
            try {
                entries = events.events.entries
            } catch (throwable: Throwable) {
                CrashGuard.handleThrowable(events, throwable)
            }
        }
        if (entries == null) {
            return
        }
        for (entry in entries as Set<Map.Entry<*, *>>) {
            val session = getOrCreateSession(entry.key as AppIdPair)
            if (session != null) {
                for (event in entry.value as List<LoggedEvent>) {
                    session.addEvent(event)
                }
            }
        }
    }

    /**
     * Response 0 fetches the details and may save the referrer, then marks the referrer as
     * updated. Response 2 only marks it updated; other codes write nothing. The connection is
     * ended afterward, and any other throwable goes to CrashGuard.
     */
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        if (CrashGuard.isDisabled(this)) {
            return
        }
        val installReferrerClient = target as ReferrerClient
        try {
            if (responseCode != 0) {
                if (responseCode == 2) {
                    FacebookSdk.getApplicationContext()
                        .getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                        .putBoolean("is_referrer_updated", true).apply()
                }
            } else {
                val referrerDetails: ReferrerDetails
                try {
                    referrerDetails = installReferrerClient.fetchReferrerDetails()
                } catch (remoteException: RemoteException) {
                    // Returning here skips both the updated flag and endConnection.
                    return
                }
                val string = referrerDetails.installReferrer
                // A referrer is saved only if it contains "fb" or "facebook" as checked by
                // TextSearch.found. Either way, the updated flag below is set.
                if (string != null && (TextSearch.found(string, "fb", false) || TextSearch.found(string, "facebook", false))) {
                    val loggerTag = EventLoggerConfig.tag
                    FacebookSdk.getApplicationContext()
                        .getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                        .putString("install_referrer", string).apply()
                }
                FacebookSdk.getApplicationContext()
                    .getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                    .putBoolean("is_referrer_updated", true).apply()
            }
            try {
                // Errors while closing are ignored, so they never reach the CrashGuard handler.
                installReferrerClient.endConnection()
            } catch (e: Exception) {
            }
        } catch (throwable: Throwable) {
            CrashGuard.handleThrowable(this, throwable)
        }
    }

    /**
     * Wraps the target converter's result in an Optional, which becomes empty when that result is
     * null.
     */
    override fun convert(value: Any?): Any? {
        val body = value as HttpBody
        return Optional.ofNullable((target as BodyConverter).convert(body))
    }

    override fun getVolume(): Float {
        return (target as MiraRixFragment).playerViewModel.volumeState.currentVolume()
    }

    override fun onPossibleResultPoints(points: List<*>) {
    }

    /**
     * Uses exact equality with 0; toggleMute only ever writes 0 or 1, so the values it sets
     * compare exactly.
     */
    override fun isMuted(): Boolean {
        return (target as MiraRixFragment).playerViewModel.volumeState.volume == 0.0f
    }

    /**
     * Width and height both use the collapsed size, so the collapsed button is square.
     */
    override fun getHeight(): Int {
        return (target as ExtendedFloatingActionButton).getCollapsedSize()
    }

    /**
     * Builds fresh params from the collapsed size for both sides each time it is called.
     */
    override fun getLayoutParams(): ViewGroup.LayoutParams? {
        val button = target as ExtendedFloatingActionButton
        return ViewGroup.LayoutParams(button.getCollapsedSize(), button.getCollapsedSize())
    }

    /**
     * Start and end return the same collapsed padding, so the padding is symmetric.
     */
    override fun getPaddingEnd(): Int {
        return (target as ExtendedFloatingActionButton).getCollapsedPadding()
    }

    override fun getPaddingStart(): Int {
        return (target as ExtendedFloatingActionButton).getCollapsedPadding()
    }

    override fun getWidth(): Int {
        return (target as ExtendedFloatingActionButton).getCollapsedSize()
    }

    /**
     * Kind 1 takes the QR path; every other kind treats target as a CaptureController. That path
     * pauses the camera preview and beeps under the player's lock, then posts follow-up work with
     * this handler and the result to the controller's handler.
     */
    override fun onScanResult(result: ScanResult) {
        when (kind) {
            1 -> onQrScanned(result)
            else -> {
                val captureController = target as CaptureController
                captureController.barcodeView.previewView.pause()
                val beepPlayer = captureController.beepPlayer
                synchronized(beepPlayer) {
                    if (beepPlayer.beepEnabled) {
                        beepPlayer.playBeep()
                    }
                }
                captureController.handler.post(androidx.browser.trusted.d_2(19, this, result))
            }
        }
    }

    /**
     * Serializes the value as JSON using the encoders and null setting from the target config. On
     * an IOException it returns whatever text reached the writer before the failure.
     */
    fun encode(value: Any?): String {
        val writer = StringWriter()
        try {
            val config = target as JsonEncoderConfig
            val objectWriter = JsonObjectWriter(
                writer,
                config.objectEncoders,
                config.valueEncoders,
                config.fallbackEncoder,
                config.ignoreNulls
            )
            objectWriter.add(value)
            // Pending output is finished and flushed before the StringWriter is read, so the
            // returned string includes it.
            objectWriter.finishPending()
            objectWriter.jsonWriter.flush()
        } catch (e: IOException) {
        }
        return writer.toString()
    }

    /**
     * Fetches settings for the controller's request. An IOException or a null response body leaves
     * the cache, prefs and settings unchanged. On success, the JSON is parsed, cached to the file
     * with its expiry, the instance id is saved, and the settings are published to the atomic
     * reference and the pending task. A task completed with null is returned either way.
     */
    override fun then(value: Any?): BasicTask {
        value as Void?
        val controller = target as CrashSettingsController
        val request = controller.request as SettingsQuery
        val spiCall = controller.spiCall as SettingsCall
        val url = spiCall.data as String
        var writer: FileWriter? = null
        val settingsJson: JSONObject?
        settingsJson = try {
            val queryParams = SettingsCall.buildQueryParams(request)
            val httpRequest = RequestClient(url, queryParams)
            httpRequest.addHeader("User-Agent", "Crashlytics Android SDK/18.6.2")
            httpRequest.addHeader("X-CRASHLYTICS-DEVELOPER-TOKEN", "YOUR_CRASHLYTICS_DEVELOPER_TOKEN")
            SettingsCall.applyHeaders(httpRequest, request)
            val requestMessage = "Requesting settings from $url"
            // Levels 3 and 2 are Log.DEBUG and Log.VERBOSE, so the URL and parameters are logged
            // only when those levels are enabled for the tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", requestMessage, null)
            }
            val paramsMessage = "Settings query params were: $queryParams"
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", paramsMessage, null)
            }
            spiCall.handleResponse(httpRequest.execute())
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Settings request failed.", e)
            null
        }
        if (settingsJson != null) {
            val settings = (controller.parser as CallbackAdapter).parseSettings(settingsJson)
            val expiresAt = settings.expiresAtMillis
            val fileStore = controller.cacheStore as FileStore
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null)
            }
            try {
                // The expiry from the parsed settings is added to the JSON before it is written,
                // so the cached file carries it.
                settingsJson.put("expires_at", expiresAt)
                writer = FileWriter(fileStore.file as File)
                writer.write(settingsJson.toString())
                writer.flush()
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Failed to cache settings", e)
            } finally {
                // Runs even if creating or writing the file throws; the writer is still null if
                // FileWriter construction failed.
                IoUtils.closeQuietly(writer, "Failed to close settings writer.")
            }
            CrashSettingsController.logSettings("Loaded settings: ", settingsJson)
            val instanceId = request.instanceId
            val editor = (controller.context as Context)
                .getSharedPreferences("com.google.firebase.crashlytics", 0).edit()
            editor.putString("existing_instance_identifier", instanceId)
            editor.apply()
            (controller.settings as AtomicReference<Any?>).set(settings)
            ((controller.settingsTask as AtomicReference<*>).get() as TaskSource).trySetResult(settings)
        }
        return TaskFactory.forResult(null)
    }

    /**
     * Looks up the session only and never creates one; returns null for an unknown key.
     */
    @Synchronized
    fun getSessionFor(accessTokenAppIdPair: AppIdPair): EventSessionState? {
        return (target as HashMap<*, *>)[accessTokenAppIdPair] as EventSessionState?
    }

    /**
     * The task is inspected only when l() is false and it is not canceled. An ApiError with code
     * 43001, 43002, 43003 or 17 is replaced by the fallback client's request. Code 43000 or 15
     * becomes a new failed task with a retry message. Any other case returns the original task
     * unchanged.
     */
    override fun then(task: Task<*>): Any {
        var task: Task<*> = task
        val client = target as AppSetIdClient
        if (!task.l() && !(task as BasicTask).canceled) {
            val exception = task.i()
            if (exception is ApiError) {
                val code = exception.status.code
                if (code != 43001 && code != 43002 && code != 43003 && code != 17) {
                    if (code == 43000) {
                        return TaskFactory.forException(
                            Exception("Failed to get app set ID due to an internal error. Please try again later.")
                        )
                    }
                    if (code == 15) {
                        return TaskFactory.forException(
                            Exception("The operation to get app set ID timed out. Please try again later.")
                        )
                    }
                } else {
                    task = (client.fallbackClient as RequestClient).requestAppSetIdInfo()
                }
            }
        }
        return task
    }

    /**
     * Switches between exactly 0 and 1, so any non-zero volume becomes 0.
     */
    override fun toggleMute() {
        val volumeState = (target as MiraRixFragment).playerViewModel.volumeState
        volumeState.volume = if (volumeState.volume == 0.0f) 1.0f else 0.0f
    }

    override fun onInstallReferrerServiceDisconnected() {}

    /**
     * Resumes the suspended caller with the exception. A Kotlin continuation may be resumed only
     * once, so this must be its only completion.
     */
    override fun onFailure(exception: Exception) {
        (target as Continuation<Any?>).resumeWith(Result.failure(exception))
    }

    /**
     * Sums accumulatedCount over every session under this instance's lock; an empty map gives 0.
     */
    @Synchronized
    fun getTotalEventCount(): Int {
        var count = 0
        for (session in (target as HashMap<*, *>).values) {
            count += (session as EventSessionState).accumulatedCount()
        }
        return count
    }

    /**
     * Returns the existing session or builds one from the attribution ids and anonymous id. If the
     * loader returns null, it returns null and stores nothing. The session is written back to the
     * map even when it was already present.
     */
    @Synchronized
    fun getOrCreateSession(key: AppIdPair): EventSessionState? {
        var session = (target as HashMap<*, *>)[key] as EventSessionState?
        if (session == null) {
            val context: Context = FacebookSdk.getApplicationContext()
            val attributionIdentifiers = AttributionIdsLoader.load(context)
            if (attributionIdentifiers != null) {
                session = EventSessionState(attributionIdentifiers, AppDeviceIds.anonymousId(context))
            }
        }
        if (session == null) {
            return null
        }
        (target as HashMap<Any?, Any?>)[key] = session
        return session
    }

    /**
     * Requests removal of the geofences whose ids are in target. The result reaches the task
     * source through RemovalCallback and CallbackAdapter, and the client must already be
     * connected.
     */
    override fun accept(client: Any?, taskSource: Any?) {
        val locationClient = client as LocationClient
        val source = taskSource as TaskSource
        val callback = CallbackAdapter(source, 20)
        locationClient.checkConnected()
        // A null or empty id list makes checkArgument throw IllegalArgumentException before
        // anything is sent.
        val requestIds = target as List<*>?
        com.google.android.gms.common.internal.Preconditions.checkArgument(
            requestIds != null && requestIds.size > 0,
            "geofenceRequestIds can't be null nor empty."
        )
        val ids = (requestIds as List<String>).toTypedArray()
        val removalCallback = RemovalCallback(callback)
        val service: LocationService = locationClient.getService() as LocationServiceProxy
        val packageName = locationClient.getContext().packageName
        val parcel = service.obtainParcel()
        // The ids, callback binder and package name are written in the order the receiving side
        // reads them, then sent as one-way transaction 3.
        parcel.writeStringArray(ids)
        ParcelHelpers.writeBinder(parcel, removalCallback)
        parcel.writeString(packageName)
        service.transactOneway(3, parcel)
    }

    /**
     * Returns the map's live key view, so later additions to the sessions show through it after
     * the lock is released.
     */
    @Synchronized
    fun getStateKeys(): Set<*> {
        return (target as HashMap<*, *>).keys
    }

    /**
     * Reuses a pooled entry if one is queued, otherwise allocates a new one; only the poll itself
     * runs under the pool lock.
     */
    fun acquire(): PoolEntry {
        val pool = target as ArrayDeque<PoolEntry>
        var entry: PoolEntry?
        synchronized(pool) {
            entry = pool.poll()
        }
        if (entry == null) {
            return PoolEntry()
        }
        return entry!!
    }

    /**
     * The pool holds at most 10 entries. For example, releasing into a full pool of 10 drops the
     * entry.
     */
    fun release(entry: PoolEntry) {
        val pool = target as ArrayDeque<PoolEntry>
        synchronized(pool) {
            if (pool.size < 10) {
                pool.offer(entry)
            }
        }
    }

    /**
     * Creates the Room database once, using double-checked locking on the companion, and reuses
     * the stored instance afterward. Destructive migration means a schema version mismatch
     * rebuilds the database instead of failing.
     */
    fun getNotificationSettingsDao(): NotificationSettingsDao {
        val context = (target as AppContextModule).context
        val companion = NotificationSettingsDatabase.Companion
        var database = NotificationSettingsDatabase.instance
        if (database == null) {
            synchronized(companion) {
                database = NotificationSettingsDatabase.instance
                if (database == null) {
                    database = Room.databaseBuilder(
                        context,
                        NotificationSettingsDatabase::class.java,
                        "notification-settings-db"
                    ).fallbackToDestructiveMigration().build()
                    NotificationSettingsDatabase.instance = database
                }
            }
        }
        ProvisionChecks.checkNotNull(database)
        val dao = database!!.notificationSettingsDao()
        ProvisionChecks.checkNotNull(dao)
        return dao
    }

    /**
     * The level's ordinal is mapped to a branch: 1 is verbose, 2 is error, 3 is warning, 4 is
     * info, and anything else is debug. For errors and warnings, serviceLog picks the service
     * channel first; otherwise defaultChannel false picks the monitored channel, for example
     * branch 2 with both flags false gives monitoredError. One to three args use the matching
     * overload, and any other count logs the message alone.
     */
    fun logWithLevel(level: Int, message: String, args: List<*>, serviceLog: Boolean, defaultChannel: Boolean) {
        val branch = LogLevelSwitch.mapping[UnboxedEnums.ordinal(level)]
        val component: MeasurementComponent = target as MeasurementLogBridge
        val channel: LogChannel
        when (branch) {
            1 -> channel = component.logger().verbose
            2 -> {
                channel = if (serviceLog) {
                    component.logger().serviceError
                } else if (!defaultChannel) {
                    component.logger().monitoredError
                } else {
                    component.logger().error
                }
            }
            3 -> {
                channel = if (serviceLog) {
                    component.logger().serviceWarning
                } else if (!defaultChannel) {
                    component.logger().monitoredWarning
                } else {
                    component.logger().warning
                }
            }
            4 -> channel = component.logger().info
            else -> channel = component.logger().debug
        }
        val size = args.size
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    channel.log(message)
                    return
                }
                channel.logWithThreeArgs(message, args[0], args[1], args[2])
                return
            }
            channel.logWithTwoArgs(args[0], message, args[1])
            return
        }
        channel.logWithOneArg(args[0], message)
    }

    /**
     * Installs a handler that chains to the previous default handler. The sink is assigned before
     * installation, so any exception routed through this instance already finds it.
     */
    constructor(sink: ExceptionSink) {
        kind = 16
        val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        val handler = ChainedExceptionHandler(this, defaultUncaughtExceptionHandler)
        target = sink
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(deepLinkData: EpaperMagazineControllerDeepLinkData) {
        kind = 9
        target = deepLinkData
    }

    /**
     * Kind 22 gets the deque used by acquire and release. Kind 26 gets the TrackingOptions copy,
     * and any other kind gets the HashMap the session methods share.
     */
    constructor(kind: Int) {
        this.kind = kind
        target = when (kind) {
            22 -> ArrayDeque<Any?>()
            26 -> TrackingOptions.copyWith(TrackingOptions(true, true, false, false, 56), false, false, false, 31)
            else -> HashMap<Any?, Any?>()
        }
    }

    /**
     * Copies the data and then wraps it, so later changes to the call's map don't show here and
     * the target itself can't be modified.
     */
    constructor(settingsCall: SettingsCall) {
        kind = 11
        target = Collections.unmodifiableMap(HashMap(settingsCall.data as HashMap<Any?, Any?>))
    }

    /**
     * The referrer client becomes the target that onInstallReferrerSetupFinished reads and
     * disconnects.
     */
    constructor(client: ReferrerClient, options: ReferrerOptions) {
        kind = 12
        target = client
    }

    constructor(videoDetailDeepLinkData: VideoDetailDeepLinkData) {
        kind = 3
        target = videoDetailDeepLinkData
    }

    companion object {
        /**
         * Sends a "Tech Log" event to the default tracker with the given properties and options.
         */
        @JvmStatic
        fun trackAldaTro(handler: AppEventHandler, properties: Map<*, *>?, options: TrackingOptions?) {
            EventTracker.track(TrackerTarget.DEFAULT, "Tech Log", properties, null, null, null, null, options, 68)
        }
    }
}
