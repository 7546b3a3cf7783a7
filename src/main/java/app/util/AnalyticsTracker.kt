/*
 * Adapts one object, held in target, to many unrelated callback and reader interfaces, with type
 * choosing the behavior where one interface method serves several roles. Each member casts target
 * to the type it expects, so calling a member on an instance built for another role throws
 * ClassCastException. The secondary constructors build a target for a role: the Bundle of app
 * meta-data (type 2), a provider map (type 6), and objects chosen by selector (11, 18, 26, or a
 * shared-preferences default). The session methods share state in SessionTracker preferences,
 * where updateSession and checkSessionOnForeground raise sessionPending and startSession clears
 * it.
 */
package app.util

import android.app.ActivityManager
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcel
import android.os.SystemClock
import android.text.TextUtils
import android.util.Pair
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.ErrorMessageProvider
import androidx.media3.common.PlaybackException
import androidx.media3.ui.PlayerView
import androidx.room.Room
import app.analytics.bridge.MultiTypeWrapper
import app.analytics.bridge.NewsFeedTransientDataSource2
import app.analytics.bridge.ReferralContinuation
import app.analytics.bridge.ReferralSubscriber
import app.analytics.bridge.ResponseAdapter
import app.callbacks.CallbackResult
import app.callbacks.ResultCallback
import com.clevertap.android.sdk.CleverTapInstanceConfig as AccountConfig
import app.consent2.ConsentComponent
import app.consent2.ConsentFactory
import app.consent2.Ensure
import app.consent2.InstanceHolder
import app.database.queries2.ConnectionQueryRunner
import app.explore.ApiListener
import app.explore.ClientCall
import app.explore.ResultCallbackStub
import app.feed.SourceFeedData
import app.handlers.ResultHandler
import app.imageheader.ByteReader
import app.imageheader.EndOfStreamException
import sidesheet.LazyFactory
import app.listeners.ListenerNotifier
import app.location.LocationServiceClient
import app.location.LocationServiceProxy
import app.location.ParcelWriter
import app.markup.MarkupVisitor
import app.analytics6.ClientStub
import app.measurement.MeasurementFlags
import app.measurement.SessionTracker
import app.modules.ContextModule
import app.nav.util.NavHelpers
import app.parameters.ConsentFactoryParameters
import app.preconditions.Checks
import app.util2.AccountIdResolver
import app.provide.ValueSupplier
import app.providers.ValueProvider
import app.rating2.CountryCodeBinding
import app.remote.RemoteServiceClient
import app.remote.RemoteServiceProxy
import app.results.ResultDispatcher
import app.strings.StringUtils
import app.tasks.CancelListener
import app.tasks.CompleteListener
import app.tasks.FailureListener
import app.tasks.ResultSource
import app.tasks.SuccessListener
import app.tasks.TaskContinuation
import app.tracking.TrackingOptions
import app.update.UpdateManager
import app.util2.LoggerHolder
import com.bumptech.glide.d_2
import com.valbeto.epaper.commons.epaperdb.EpaperDatabase
import com.valbeto.features.mediapreview.ui.MediaPreviewVideoFragment
import com.valbeto.libraries.markupprocessor.markup.models.HyperlinkMarkup
import com.facebook.FacebookSdk
import com.google.android.gms.common.internal.q_2
import com.google.android.gms.internal.ads.Oe_2
import com.google.android.gms.internal.measurement.r4_2
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.tasks.Task
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.tonyodev.fetch2.database.DownloadInfo
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Type
import java.util.LinkedHashMap
import java.util.concurrent.CountDownLatch
import kotlin.coroutines.Continuation
import ui.binding.CardItemBinding
import ui.markup.TextProperties

/**
 * Shared adapter for many callbacks; [type] selects the behavior of the members that branch on it
 * and [target] holds the object each behavior works on.
 */
class AnalyticsTracker : ResponseAdapter, TextProperties, ResultCallback, ClientCall,
    OnApplyWindowInsetsListener, ListenerNotifier, FailureListener, ValueSupplier,
    ErrorMessageProvider<PlaybackException>, ConsentComponent, ApiListener, CancelListener,
    MarkupVisitor, ByteReader, TaskContinuation, SuccessListener, CompleteListener {
    /**
     * The object each behavior works on; its required class depends on which member is called, not
     * on a single declared type.
     */
    val target: Any?
    val type: Int

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    /**
     * Reads two bytes as a big-endian unsigned 16-bit value: bytes 0x12 then 0x34 give 0x1234.
     * Either read can throw EndOfStreamException.
     */
    override fun readInt(): Int {
        return (readByte().toInt() shl 8) or readByte().toInt()
    }

    /**
     * Releases waiters on the latch in target; onFailure and the default branch of onSuccess both
     * route here.
     */
    override fun countDown() {
        (target as CountDownLatch).countDown()
    }

    override fun onResult(result: CallbackResult) {
        ResultDispatcher.dispatch(result, ResultDispatcher.wrap(target as ResultHandler))
    }

    /**
     * InputStream.read returns 0..255 or -1, so the Short is never negative; -1 becomes
     * EndOfStreamException.
     */
    override fun readByte(): Short {
        val read = (target as InputStream).read()
        if (read == -1) {
            throw EndOfStreamException()
        }
        return read.toShort()
    }

    override fun notifyListener(listener: Any?) {
        (listener as LocationCallback).onLocationResult(target as LocationResult)
    }

    override fun getType(): Type {
        return target as Type
    }

    /**
     * Loops because read may return fewer bytes than asked. If EOF arrives after some bytes, it
     * returns the partial count, such as 3 of 8. It throws only when EOF comes before any byte.
     * With length 0 the loop never runs, read stays 0, and it returns 0.
     */
    override fun readFully(length: Int, buffer: ByteArray): Int {
        var off = 0
        var read = 0
        while (off < length) {
            read = (target as InputStream).read(buffer, off, length - off)
            if (read == -1) {
                break
            }
            off += read
        }
        if (off != 0 || read != -1) {
            return off
        }
        throw EndOfStreamException()
    }

    /**
     * Pairs the exception's error code with a fixed string from the player view's context; the !!
     * throws if the fragment's view binding has already been cleared.
     */
    override fun getErrorMessage(playbackException: PlaybackException): Pair<Int, String> {
        val exoPlaybackException: PlaybackException = playbackException
        val fragment = target as MediaPreviewVideoFragment

        return Pair(
            exoPlaybackException.errorCode,
            (fragment.viewBinding!!.playerView as PlayerView).context.getString(2132017853)
        )
    }

    override fun getLineSpacing(): Float {
        return (target as CardItemBinding).textTwo.lineSpacingExtra
    }

    /**
     * The subscriber is created first so the data source attached to the subscription wraps it;
     * the same subscriber is returned to the caller.
     */
    override fun onDataAvailable(subscription: ReferralContinuation): Any {
        val referralSubscriber = ReferralSubscriber(subscription)
        subscription.attach(
            NewsFeedTransientDataSource2(referralSubscriber)
        )
        return referralSubscriber
    }

    override fun getTextSize(): Float {
        return (target as CardItemBinding).textTwo.textSize
    }

    override fun visitHyperlink(hyperlinkMarkup: HyperlinkMarkup) {}

    /**
     * Only when l() is false does this complete resultSource: with the task's exception if one
     * exists, otherwise with a null result. When l() is true the source is left untouched, and its
     * task is returned in every case.
     */
    override fun then(task: Task<*>): Any? {
        val successful = task.l()
        val resultSource = target as ResultSource
        if (!successful) {
            if (task.exception != null) {
                val exception = task.exception
                if (exception != null) {
                    resultSource.setError(exception)
                }
            } else {
                resultSource.trySetResult(null)
            }
        }
        return resultSource.task
    }

    /**
     * The request config value is cast to String, so any other stored type fails here after d_2.k
     * has already run.
     */
    fun applyDownloadInfo(info: DownloadInfo) {
        val requestConfig = ((target as CountryCodeBinding).feedData as SourceFeedData).requestConfig
        d_2.k(info, "GET")
        d_2.e(info.a, requestConfig.value as String)
    }

    /**
     * Double-checked locking: the unsynchronized read skips the lock once built, and the re-read
     * inside the lock stops two threads from each building a database.
     */
    fun getDatabase(): EpaperDatabase {
        val context = (target as ContextModule).context
        var instance: EpaperDatabase? = EpaperDatabase.instance
        if (instance == null) {
            synchronized(EpaperDatabase.Companion) {
                instance = EpaperDatabase.instance
                if (instance == null) {
                    instance = Room.databaseBuilder(
                        context,
                        EpaperDatabase::class.java,
                        "epaper-db"
                    )
                        .fallbackToDestructiveMigration()
                        .build()
                    EpaperDatabase.instance = instance
                }
            }
        }
        Checks.requireProvided(instance)
        return instance!!
    }

    override fun onFailure(exc: Exception) {
        countDown()
    }

    /**
     * Insets are kept only while the layout fits system windows; otherwise null is stored.
     */
    override fun onApplyWindowInsets(view: View, compat: WindowInsetsCompat): WindowInsetsCompat {
        val collapsingToolbarLayout = target as CollapsingToolbarLayout
        val compat2 = if (ViewCompat.getFitsSystemWindows(collapsingToolbarLayout)) compat else null
        // Layout is requested only when the stored insets change, which avoids a relayout on each
        // identical dispatch.
        if (collapsingToolbarLayout.b0 != compat2) {
            collapsingToolbarLayout.b0 = compat2
            collapsingToolbarLayout.requestLayout()
        }
        // The system window insets are consumed in every case, so views later in the dispatch see
        // them already applied.
        return compat.consumeSystemWindowInsets()
    }

    /**
     * Failure resumes the coroutine with the task's exception, or an IOException if the task holds
     * none. Success resumes with the result cast to String?, which may be null.
     */
    override fun onComplete(task: Task<*>) {
        if (!task.l()) {
            val exception = task.exception
            (target as Continuation<String?>).resumeWith(
                Result.failure(exception ?: IOException("Token Not Found."))
            )
            return
        }
        val str = task.result as String?
        if (LoggerHolder.tags.isNotEmpty()) {
            LoggerHolder.logger.log(3, null, StringUtils.concat("TOKEN : ", str))
        }
        (target as Continuation<String?>).resumeWith(Result.success(str))
    }

    override fun onSuccess(obj: Any?) {
        when (type) {
            // Logs the write outcome under the product-config name; true includes the map from e_2
            // in the message.
            13 -> {
                val fetchStub = target as Oe_2
                if ((obj as Boolean)) {
                    (fetchStub.b as AccountConfig).getLogger().log(
                        AccountIdResolver.getProductConfigName(fetchStub.b as AccountConfig),
                        "Product Config settings: writing Success ${fetchStub.e_2 as Map<*, *>}"
                    )
                } else {
                    (fetchStub.b as AccountConfig).getLogger().log(
                        AccountIdResolver.getProductConfigName(fetchStub.b as AccountConfig),
                        "Product Config settings: writing Failed"
                    )
                }
            }
            else -> {
                countDown()
            }
        }
    }

    /**
     * Returns null when the key is absent, so callers can tell an unset value from false; the
     * Bundle.EMPTY fallback from the Context constructor always yields null.
     */
    fun getSessionsEnabled(): Boolean? {
        if ((target as Bundle).containsKey("firebase_sessions_enabled")) {
            return target.getBoolean("firebase_sessions_enabled")
        }
        return null
    }

    /**
     * The null check runs before the put, so a null provider never enters the map. A repeated key
     * replaces the value but keeps its first insertion position.
     */
    fun putProvider(key: Class<*>, provider: ValueProvider?) {
        val providers = target as LinkedHashMap<Class<*>, ValueProvider?>
        Checks.requireNonNull(provider, "provider")
        providers[key] = provider
    }

    override fun run(client: Any?, source: Any?) {
        when (type) {
            // Writes the interface token, then a presence flag: 0 for no telemetry, or 1 followed
            // by its parcel data.
            10 -> {
                val remoteClient = client as RemoteServiceClient
                val resultSource = source as ResultSource
                val service = remoteClient.getService() as RemoteServiceProxy
                val parcel = Parcel.obtain()
                parcel.writeInterfaceToken(service.c)
                val telemetry = target as q_2?
                if (telemetry == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    telemetry.writeToParcel(parcel, 0)
                }
                try {
                    // Code 1 with flag 1 is a one-way Binder call with no reply parcel; recycle in
                    // finally returns the parcel to the pool even if transact throws.
                    service.b.transact(1, parcel, null, 1)
                } finally {
                    parcel.recycle()
                }
                // Completes only after transact returns, so a thrown exception leaves the source
                // unset.
                resultSource.setResult(null)
            }

            else -> {
                val locationClient = client as LocationServiceClient
                val resultSource = source as ResultSource
                val multiTypeWrapper = MultiTypeWrapper(resultSource, 22)
                // Connection is checked before any parcel is built, so a disconnected client fails
                // without sending.
                locationClient.checkConnected()
                val resultCallbackStub = ResultCallbackStub(multiTypeWrapper)
                val service = locationClient.getService() as LocationServiceProxy
                val parcel = service.obtainParcel()
                ParcelWriter.writeParcelable(parcel, target as PendingIntent?)
                // The callback stub goes out as a binder, and the wrapped resultSource is
                // completed when the remote side replies, not here.
                ParcelWriter.writeBinder(parcel, resultCallbackStub)
                service.send(73, parcel)
                return
            }
        }
    }

    /**
     * sessionPending is set before the foreground check, so a background process leaves the
     * session pending for a later updateSession to start.
     */
    fun checkSessionOnForeground() {
        val tracker = target as SessionTracker
        tracker.checkThread()
        val preferences = tracker.preferences()
        if (preferences.shouldStartSession(System.currentTimeMillis())) {
            tracker.preferences().sessionPending.set(true)
            val info = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(info)
            // 100 is the foreground importance level
            if (info.importance == 100) {
                tracker.logger().verbose.log("Detected application was in foreground")
                startSession(System.currentTimeMillis())
            }
        }
    }

    /**
     * A negative count skips nothing. When skip makes no progress, one byte is read instead.
     * Skipping 10 where skip returns 4, then 0, then reads succeed gives 4 plus 6 single reads;
     * EOF stops early, and the return is the count actually passed over.
     */
    override fun skip(l: Long): Long {
        if (l < 0L) {
            return 0L
        }
        var remaining = l
        while (remaining > 0L) {
            val stream = target as InputStream
            val skipped = stream.skip(remaining)
            if (skipped > 0L) {
                remaining -= skipped
                continue
            }
            // skip() made no progress; fall back to reading one byte
            if (stream.read() == -1) {
                break
            }
            remaining -= 1L
        }
        return l - remaining
    }

    fun updateSession(time: Long) {
        val tracker = target as SessionTracker
        tracker.checkThread()
        tracker.checkInitialized()
        // When a new session is due, it is marked pending, and stored data is cleared if
        // resetOnNewSession is enabled for the client.
        if (tracker.preferences().shouldStartSession(time)) {
            tracker.preferences().sessionPending.set(true)
            r4_2.a()
            val client = tracker.owner as ClientStub
            if (client.config.isFlagEnabled(null, MeasurementFlags.resetOnNewSession)) {
                client.storage().clear()
            }
        }
        // The event time is stored on every call, whether or not a session starts.
        tracker.preferences().lastEventTime.put(time)
        // Checked even when shouldStartSession is false, so a session left pending by an inactive
        // client is retried on the next update.
        if (tracker.preferences().sessionPending.get()) {
            startSession(time)
        }
    }

    fun startSession(time: Long) {
        val tracker = target as SessionTracker
        tracker.checkThread()
        val client = tracker.owner as ClientStub
        // If the client is inactive nothing is written and sessionPending stays set.
        if (client.isActive()) {
            tracker.preferences().lastEventTime.put(time)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            tracker.logger().verbose.logValue(elapsedRealtime, "Session started, time")
            // The session id is the start time in whole seconds: 5250 ms gives 5. It is written as
            // user property _sid, stored in preferences, and sent with the _s event.
            val sessionId = time / 1000L
            tracker.events().setUserProperty(time, sessionId, "auto", "_sid")
            tracker.preferences().sessionId.put(sessionId)
            tracker.preferences().sessionPending.set(false)
            val bundle = Bundle()
            bundle.putLong("_sid", sessionId)
            tracker.events().logEvent(time, bundle, "auto", "_s")
            val s = tracker.preferences().referrer.read()
            // The _ssr event is logged only when a non-empty referrer is stored.
            if (!TextUtils.isEmpty(s)) {
                val bundle2 = Bundle()
                bundle2.putString("_ffr", s)
                tracker.events().logEvent(time, bundle2, "auto", "_ssr")
            }
        }
    }

    override fun getGeneratedComponent(): Any {
        return when (type) {
            // Delegates to the wrapped supplier and rejects a null result.
            15 -> {
                val manager = (target as ValueSupplier).getGeneratedComponent() as UpdateManager?
                if (manager == null) {
                    throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
                }
                manager
            }
            else -> {
                // Any other type builds a new ConsentFactory on every call from the target
                // parameters and the shared instance, which must not be null.
                val instance = InstanceHolder.instance
                Ensure.notNull(instance)
                ConsentFactory(target as ConsentFactoryParameters, instance)
            }
        }
    }

    /**
     * flag only tells this overload apart from the (Any?, Int) constructor; it is never read. Each
     * branch other than 11 returns early, so the TrackingOptions assignment runs only for 11.
     */
    constructor(selector: Int, flag: Byte) {
        type = selector
        if (selector != 11) {
            if (selector != 18) {
                if (selector != 26) {
                    target = FacebookSdk.getApplicationContext()
                        .getSharedPreferences(
                            "com.facebook.AccessTokenManager.SharedPreferences",
                            Context.MODE_PRIVATE
                        )
                    return
                } else {
                    // A count of one means a single countDown from onSuccess or onFailure releases
                    // every waiter.
                    target = CountDownLatch(1)
                }
            } else {
                target = LazyFactory.wrap(ConnectionQueryRunner(16))
            }
            return
        }
        target = TrackingOptions.copyOf(
            TrackingOptions(
                true,
                true, false, false, 56
            ), false, false, false, 31
        )
    }

    /**
     * Reading meta-data can throw NameNotFoundException. A missing meta-data Bundle becomes
     * Bundle.EMPTY, so target is never null for type 2.
     */
    constructor(context: Context) {
        type = 2
        val metaData: Bundle? = context.packageManager.getApplicationInfo(
            context.packageName, PackageManager.GET_META_DATA
        ).metaData
        if (metaData == null) {
            target = Bundle.EMPTY
            return
        }
        target = metaData
    }

    /**
     * Builds the ordered provider map that putProvider fills.
     */
    constructor(capacity: Int) {
        type = 6
        target = NavHelpers.newLinkedHashMapWithCapacity(capacity)
    }
}
