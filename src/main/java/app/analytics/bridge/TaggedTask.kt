/*
 * Collects many unrelated callback and helper roles in one class, chosen by the constructor that
 * builds an instance. The constructor fixes `kind` and fills the untyped `state` and `data` slots
 * with the two collaborators that role reads. Those roles include a polynomial with Galois-field
 * arithmetic, a keyed write-lock registry backed by a pool, a lock-guarded callback map, a batch
 * of impressions turned into tracking events, rule trees run against an event, install-referrer
 * handling, data-load callbacks and a logout use case built from many cleaners. Only `getRoot`,
 * `toString` and `supply` branch on `kind`. Every other method casts `state` or `data` to the type
 * its role expects, so calling it on an instance built for another role throws a cast exception.
 */
package app.analytics.bridge

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.BundleCompat
import androidx.media3.ui.PlayerControlView
import androidx.room.util.DBUtil
import androidx.room.util.StringUtil
import androidx.viewbinding.ViewBinding

import app.tracking.TrackingManager as EventTracker
import analytics.TrackOptions
import appcontext.AppContextModule
import authstore.AuthDataCleaner
import bitmaps.BitmapStore
import callbacks.PendingCallback
import checks.ProvisionChecks
import cleanup.TaggedCleaner
import com.android.installreferrer.api.InstallReferrerStateListener
import com.bumptech.glide.load.data.DataFetcher
import com.valbeto.libraries.actions.data.EpaperMagazineInternalDeepLinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.valbeto.libraries.core.login.LoginStateProvider
import com.valbeto.libraries.core.userConfig.work.UpdateUserConfigWorker
import com.valbeto.libraries.newscommonmodels.category.data.datasource.localdatasource.FeedCategoryCommonLocalDataSource
import com.valbeto.libraries.newscommonmodels.feed.data.datasource.local.NewsReadLocalDataSource
import com.valbeto.libraries.newscommonmodels.persistentwidget.data.local.PersistentWidgetRingClickedLocalDataSource
import com.valbeto.ui.MainActivity
import com.google.android.gms.internal.ads.Pp
import com.google.android.gms.internal.measurement.A1_2
import com.google.android.gms.internal.measurement.B1_2
import com.google.android.gms.internal.measurement.C1_2
import com.google.android.gms.internal.measurement.D1_2
import com.google.android.gms.internal.measurement.J1_2
import com.google.android.gms.internal.measurement.e3
import com.google.android.gms.internal.measurement.f2_2
import com.google.android.gms.internal.measurement.y1
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.FutureCallback
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import configerrors.ConfigException
import contextholder.ContextHolder
import coreproviders.CoreDependencyProvider
import corecomponent.CoreComponentImpl
import crash.StackTraceTrimmer
import crashreport.CrashController
import crashreport.CrashReportHandler
import database.AppDatabaseModule
import decoding.DecodeListener
import decoding.MarkableStream
import dispatchers.AppDispatchers
import eventregistry.EventKeyProvider
import eventregistry.EventRegistry
import events.TrackedEvent
import followstore.FollowDataCleaner
import galois.GaloisField
import impressions.ContentImpression
import initializers.InitializerVisitor
import inject.ProviderCache
import launch.LaunchOptions
import lazystore.LazyDataCleaner
import loaders.LoadRequest
import loading.SourceLoader
import location.LocationUpdatesCallback
import locationstore.LocationDataCleaner
import lockpool.WriteLockPool
import locks.WriteLock
import logging.LoggerHolder as Logs
import logout.LogoutUseCase
import logoutcleanup.LogoutDataCleaner
import mappers.TaggedMapper
import measurement.TriggerRequest
import measurement.TriggerScheduler
import modulefactory.TaggedModule
import modules.ModuleHolder
import newsstore.RefreshWidgetDaoImpl
import notifications.NotificationDataCleaner
import points.ScanPoint
import preferences.PreferenceDataCleaner
import providers.ModuleProvider
import querydb.StatementBlock
import quizstore.QuizDataCleaner
import referrer.ReferrerClient
import rolloutconfig.ConfigCache
import rolloutconfig.ConfigContainer
import rollouts.RolloutBuilder
import rollouts.RolloutsSnapshot
import savedstore.SavedDataCleaner
import scanner.ScanResult
import scanner.ScanResultCallback
import settingsstore.SettingsSource
import settingsstore.SettingsStore
import startup.ActivityInitializer
import startup.ReferrerTracker
import storepair.StorePair
import supply.ValueSupplier
import taskflow.CancelListener
import taskflow.PendingTask
import taskflow.SuccessStep
import taskutil.TaskHelper
import trackerlog.TrackerLogger
import tracking.TrackerAnalytics
import tracking.TrackerConfig
import tracking.TrackerMetaData
import trimming.MiddleOutTrimmer
import userdata.UserDataCleaner
import util.Checks
import util.ExceptionCatchingStream
import widgetdetails.WidgetDetailsDaoImpl

import java.lang.reflect.Type
import java.util.Arrays
import java.util.Collections
import java.util.TreeMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONException

class TaggedTask : ResultAdapter, CancelListener, ViewBinding, StackTraceTrimmer, InstallReferrerStateListener,
    EventRegistry, ScanResultCallback, ValueSupplier, InitializerVisitor, DataFetcher.DataCallback<Any?>,
    SuccessStep, FutureCallback<Any?>, DecodeListener {
    /**
     * Set once by every constructor. Only `getRoot`, `toString` and `supply` read it, so the other
     * methods depend on the caller picking an instance built for the right role.
     */
    val kind: Int
    /**
     * Typed by the constructor's role, not by the declaration. It stays mutable because
     * `sendImpressionPreviews` swaps in a fresh map for each batch.
     */
    var state: Any? = null
    var data: Any? = null

    constructor(kind: Int, state: Any?, data: Any?) {
        this.kind = kind
        this.state = state
        this.data = data
    }

    /**
     * Takes `data` before `state`, the reverse of the three-argument constructor above, so callers
     * must mind the argument order.
     */
    constructor(kind: Int, data: Any?, state: Any?, flag: Boolean) {
        this.kind = kind
        this.data = data
        this.state = state
    }

    /**
     * Leaves `state` and `data` null until a caller assigns them.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Gives each role its default slots. Kind 9 gets an impression map and the `TrackOptions` used
     * by `sendImpressionPreviews`. Kind 16 gets two sorted rule maps for `runEventRules`. Kind 24
     * gets the lock map and pool used by `releaseLock`. Every other kind gets a plain monitor
     * object and the `LinkedHashMap` that the callback-map methods synchronize on and edit.
     */
    constructor(kind: Int) {
        this.kind = kind
        if (kind == 9) {
            this.state = HashMap<Any?, Any?>()
            this.data = TrackOptions(false, true, false, false, 56)
        } else if (kind == 16) {
            this.state = TreeMap<Any?, Any?>()
            this.data = TreeMap<Any?, Any?>()
        } else if (kind == 24) {
            this.state = HashMap<Any?, Any?>()
            this.data = WriteLockPool(22)
        } else {
            this.state = Any()
            this.data = LinkedHashMap<Any?, Any?>()
        }
    }

    /**
     * Wires a `LogoutUseCase` by hand from the application's core component and a database module
     * and stores it in `data`. The context goes in `state` so that `logout` can schedule the
     * user-config worker afterwards.
     */
    constructor(context: Context) {
        this.kind = 10
        this.state = context
        // The cast throws `ClassCastException` if the application object is not a
        // `BaseApplication`. Everything below depends on the core component obtained here.
        val application = context.applicationContext as BaseApplication
        val coreComponent = application.coreComponent()
        val applicationContext = context.applicationContext
        val databaseModule = AppDatabaseModule(applicationContext)
        val taggedModule = TaggedModule(13)
        val storage = J1_2(12, databaseModule, taggedModule)
        val appContextModule = AppContextModule(context.applicationContext)
        val contextProvider = ProviderCache.provider(ModuleProvider(appContextModule, 10))
        val loginDependency = CoreDependencyProvider(coreComponent, 4)
        val authDependency = CoreDependencyProvider(coreComponent, 3)
        val locationDependency = CoreDependencyProvider(coreComponent, 6)
        val storeDependency = CoreDependencyProvider(coreComponent, 5)
        val appContext = contextProvider.get()
        val loginState = LoginStateProvider(ProviderCache.lazy(loginDependency))
        val authLazy = ProviderCache.lazy(authDependency)
        // The concrete component type is needed to reach `apiClient`, the preference, analytics
        // and user stores, and the user data store, which the cleaners below take.
        val component = coreComponent as CoreComponentImpl
        val apiClient = component.apiClient()
        // Each value fetched from the component or the storage object passes through a
        // `ProvisionChecks` call before a cleaner receives it.
        ProvisionChecks.fromComponent(apiClient)
        val authCleaner = AuthDataCleaner(authLazy, apiClient)
        val savedCleaner = SavedDataCleaner(storage.F())
        val savedDao = storage.J().savedDao()
        ProvisionChecks.fromProvides(savedDao)
        val taggedCleaner = TaggedCleaner(savedDao, 21)
        val locationCleaner = LocationDataCleaner(storage.u(), storage.B(), storage.A(), ProviderCache.lazy(locationDependency))
        val followCleaner = FollowDataCleaner(storage.t())
        val feedDao = storage.E()
        val feedItemDao = storage.D()
        val preferenceStore = component.preferenceStore()
        ProvisionChecks.fromComponent(preferenceStore)
        val preferenceCleaner = PreferenceDataCleaner(feedDao, feedItemDao, preferenceStore)
        val analyticsStore = component.analyticsStoreProvider.get()
        ProvisionChecks.fromComponent(analyticsStore)
        val recentDao = storage.J().recentDao()
        ProvisionChecks.fromProvides(recentDao)
        val recentItemDao = storage.J().recentItemDao()
        ProvisionChecks.fromProvides(recentItemDao)
        val storePair = StorePair(5, recentDao, recentItemDao)
        val notificationCleaner = NotificationDataCleaner(storage.s())
        val feedCategorySource = FeedCategoryCommonLocalDataSource(storage.v())
        val lazyCleaner = LazyDataCleaner(ProviderCache.lazy(storeDependency))
        val userStore = component.userStoreProvider.get()
        ProvisionChecks.fromComponent(userStore)
        val userDataStore = component.userDataStore()
        ProvisionChecks.fromComponent(userDataStore)
        val userDataCleaner = UserDataCleaner(userStore, userDataStore)
        val newsReadSource = NewsReadLocalDataSource(storage.w())
        val quizCleaner = QuizDataCleaner(storage.G())
        val ringClickedSource = PersistentWidgetRingClickedLocalDataSource(storage.z())
        // Every cleaner built above goes into this single aggregate, in the order its constructor
        // declares.
        val cleaner = LogoutDataCleaner(appContext, loginState, authCleaner, savedCleaner, taggedCleaner, locationCleaner,
            followCleaner, preferenceCleaner, analyticsStore, storePair, notificationCleaner, feedCategorySource,
            lazyCleaner, userDataCleaner, newsReadSource, quizCleaner, ringClickedSource)
        val mapper = TaggedMapper(11)
        val dispatcher = AppDispatchers.io
        ProvisionChecks.fromProvides(dispatcher)
        this.data = LogoutUseCase(cleaner, mapper, dispatcher)
    }

    constructor(context: Context, data: EpaperMagazineInternalDeepLinkData) {
        this.kind = 13
        this.state = context
        this.data = data
    }

    constructor(array: Array<StackTraceTrimmer>) {
        this.kind = 7
        this.state = array
        this.data = MiddleOutTrimmer(10)
    }

    constructor(linearLayout: LinearLayout, linearLayout2: LinearLayout, playerControlView: PlayerControlView) {
        this.kind = 19
        this.state = linearLayout
        this.data = linearLayout2
    }

    /**
     * Stores polynomial coefficients from highest degree to lowest and normalizes away leading
     * zeros. After this, `data[0]` is nonzero unless the polynomial is zero, which is stored as
     * `[0]`. `isZero`, `degree` and `plus` rely on that form. An empty array is rejected.
     */
    constructor(galoisField: GaloisField, iArr: IntArray) {
        this.kind = 6
        if (iArr.isEmpty()) {
            throw IllegalArgumentException()
        }
        this.state = galoisField
        var i = 1
        // Arrays that need no stripping are kept as the caller's own array, not copied. For
        // example, `[0,0,3,5]` becomes a copy `[3,5]` (degree 1), and `[0,0]` becomes `[0]`.
        if (iArr.size <= 1 || iArr[0] != 0) {
            this.data = iArr
        } else {
            val size = iArr.size
            // Strip leading zero coefficients
            while (i < size && iArr[i] == 0) i++
            this.data = if (i == size) intArrayOf(0) else iArr.copyOfRange(i, size)
        }
    }

    /**
     * Sets up the event registry. `registerEvent` keys events by the provider's key in a
     * concurrent map.
     */
    constructor(keyProvider: EventKeyProvider) {
        this.kind = 15
        this.state = ConcurrentHashMap<Any?, Any?>()
        this.data = keyProvider
    }

    /**
     * Pairs the crash handler with the executor that `then` hands to the report coordinator.
     */
    constructor(handler: CrashReportHandler, executorService: ExecutorService, str: String) {
        this.kind = 3
        this.data = handler
        this.state = executorService
    }

    /**
     * Adds two polynomials by XORing the coefficients of equal degree. The longer array is aligned
     * at its low-degree end. For example, `[1,2,3] + [4,5]` gives `[1, 2 xor 4, 3 xor 5] =
     * [1,6,6]`. The result goes back through the constructor, so top terms that cancel are
     * stripped.
     */
    operator fun plus(other: TaggedTask): TaggedTask {
        val otherField = other.state as GaloisField
        val galoisField = this.state as GaloisField
        // Both operands must hold equal field objects. Mixing fields would make the XOR
        // meaningless for the caller.
        if (galoisField != otherField) {
            throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
        }
        // A zero operand returns the other instance itself rather than a copy.
        if (isZero) return other
        if (other.isZero) return this
        var smallerCoefficients = this.data as IntArray
        var largerCoefficients = other.data as IntArray

        // Swaps the arrays so that `smallerCoefficients` is never the longer one, which keeps
        // `lengthDiff` non-negative.
        if (smallerCoefficients.size > largerCoefficients.size) {
            val temp = smallerCoefficients
            smallerCoefficients = largerCoefficients
            largerCoefficients = temp
        }
        val sumDiff = IntArray(largerCoefficients.size)
        val lengthDiff = largerCoefficients.size - smallerCoefficients.size
        // The top `lengthDiff` coefficients exist only in the longer polynomial, so they are
        // copied unchanged.
        System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff)

        for (i in lengthDiff until largerCoefficients.size) {
            sumDiff[i] = smallerCoefficients[i - lengthDiff] xor largerCoefficients[i]
        }
        return TaggedTask(galoisField, sumDiff)
    }

    /**
     * Multiplies every coefficient by `scalar` through the field's `multiply`. A scalar of 0
     * returns the field's own zero polynomial. A scalar of 1 returns this same instance. Any other
     * scalar builds a new polynomial through the normalizing constructor.
     */
    fun scaled(scalar: Int): TaggedTask {
        val galoisField = this.state as GaloisField
        if (scalar == 0) {
            return galoisField.zero
        }
        if (scalar == 1) {
            return this
        }
        val product = IntArray((this.data as IntArray).size)
        for (i in product.indices) {
            product[i] = galoisField.multiply((this.data as IntArray)[i], scalar)
        }
        return TaggedTask(galoisField, product)
    }

    /**
     * Kind 4 holds a `ConstraintLayout` in `state`. Every other kind is assumed to hold a
     * `LinearLayout`, including the kind 19 instance whose root is its first layout.
     */
    override fun getRoot(): View {
        return when (kind) {
            4 -> {
                (state as ConstraintLayout)
            }
            else -> {
                (state as LinearLayout)
            }
        }
    }

    /**
     * Checks only the first coefficient. This is correct only because the constructor strips
     * leading zeros, leaving `[0]` as the single zero form.
     */
    val isZero: Boolean
        get() = (data as IntArray)[0] == 0

    /**
     * Degree counts from the end of the array. For `[3,5]`, degree 1 is 3 and degree 0 is 5. A
     * degree above `degree` has no bounds check and throws `ArrayIndexOutOfBoundsException`.
     */
    fun getCoefficient(degree: Int): Int {
        val degrees = this.data as IntArray
        return degrees[degrees.size - 1 - degree]
    }

    /**
     * Returns the constant term at point 0. At point 1 it XORs all coefficients together. Any
     * other point uses Horner's scheme, multiplying the running value by `point` and XORing in the
     * next coefficient. For `[3,5]` that gives `multiply(point, 3) xor 5`.
     */
    fun evaluate(point: Int): Int {
        val idata = this.data as IntArray
        if (point == 0) return getCoefficient(0)
        val size = idata.size
        if (point == 1) {
            var result = 0
            for (data in idata) result = result xor data
            return result
        }
        var result2 = idata[0]
        for (i in 1 until size) {
            val galoisField = this.state as GaloisField
            result2 = galoisField.multiply(point, result2) xor idata[i]
        }
        return result2
    }

    /**
     * Prints only kind 6 instances as a polynomial. Terms run from the highest power down, zero
     * coefficients are skipped, and " + " separates terms once text exists. A coefficient `c`
     * prints as `1`, `a` or `a^k` depending on `logTable[c]`. It is omitted for power 1 or higher
     * when it equals 1, so a leading 1 at power 2 prints as `x^2`.
     */
    override fun toString(): String {
        if (kind != 6) return super.toString()
        // Only an initial capacity guess of about eight characters per degree. The builder grows
        // as needed.
        val sb = StringBuilder(degree * 8)
        var power = degree
        while (power >= 0) {
            var coefficient = getCoefficient(power)
            if (coefficient != 0) {
                if (coefficient < 0) {
                    sb.append(" - ")
                    coefficient = -coefficient
                } else if (sb.isNotEmpty()) {
                    sb.append(" + ")
                }
                if (power == 0 || coefficient != 1) {
                    val galoisField = this.state as GaloisField
                    if (coefficient == 0) {
                        throw IllegalArgumentException()
                    }
                    val log = galoisField.logTable[coefficient]
                    if (log == 0) {
                        sb.append('1')
                    } else if (log == 1) {
                        sb.append('a')
                    } else {
                        sb.append("a^")
                        sb.append(log)
                    }
                }
                if (power != 0) {
                    if (power == 1) {
                        sb.append('x')
                    } else {
                        sb.append("x^")
                        sb.append(power)
                    }
                }
            }
            power--
        }
        return sb.toString()
    }

    /**
     * Zero polynomials, stored as `[0]`, report degree 0 like a nonzero constant.
     */
    val degree: Int
        get() = (this.data as IntArray).size - 1

    /**
     * Stops location updates for the callback stored alongside the client, so that callback
     * receives no further fixes once the task is cancelled.
     */
    override fun onCancelled() {
        (this.state as FusedLocationProviderClient).removeLocationUpdates(this.data as LocationUpdatesCallback)
    }

    override fun responseType(): Type {
        return this.state as Type
    }

    /**
     * Returns traces of 1024 frames or fewer untouched. Longer traces go first to the first
     * fallback trimmer, applied to the original trace. If the result is still over 1024 frames,
     * the middle-out trimmer cuts it. The fallback array must hold at least one trimmer, or
     * `arr[0]` throws.
     */
    override fun trimStackTrace(th: Array<StackTraceElement>): Array<StackTraceElement> {
        if (th.size <= 1024) return th
        val arr = this.state as Array<StackTraceTrimmer>
        var result = th
        // Only the first fallback strategy is consulted before the middle-out trimmer.
        for (i in 0 until 1) {
            val strategy = arr[i]
            if (result.size <= 1024) break
            result = strategy.trimStackTrace(th)
        }
        return if (result.size <= 1024) result else (this.data as MiddleOutTrimmer).trimStackTrace(result)
    }

    /**
     * Forwards scan results to the wrapped callback unchanged.
     */
    override fun onResult(result: ScanResult) {
        (this.state as ScanResultCallback).onResult(result)
    }

    /**
     * Runs after settings load. Missing settings yield an already completed task with a null
     * result, so nothing is sent. Otherwise it returns a task that finishes once both sending
     * unsent reports and the coordinator's send on the stored executor have finished.
     */
    override fun then(settingsData: Any?): PendingTask {
        if (settingsData == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
            return TaskHelper.forResult(null)
        }
        val controller = (this.data as CrashReportHandler).controller
        return TaskHelper.whenAll(Arrays.asList<Task<*>>(CrashController.sendUnsentReports(controller),
            controller.reportCoordinator.sendReports(null, state as ExecutorService)))
    }

    /**
     * Raises the mark limit to the buffer's current length while holding the stream's own monitor.
     */
    override fun onObtainBounds() {
        val stream = this.state as MarkableStream
        synchronized(stream) {
            stream.markLimit = stream.buf.size
        }
    }

    /**
     * If the wrapping stream recorded an `IOException` while decoding, the bitmap already decoded
     * goes back to the store before the exception is rethrown, so it is not lost with the failed
     * result. With no recorded exception this does nothing.
     */
    override fun onDecodeComplete(obj: Bitmap?, store: BitmapStore) {
        val stream = this.data as ExceptionCatchingStream
        val iOException = stream.exception
        if (iOException != null) {
            if (obj != null) {
                store.put(obj)
            }
            throw iOException
        }
    }

    /**
     * With no executor configured the call is returned as is. Otherwise it is wrapped so that it
     * runs through that executor.
     */
    override fun adapt(call: RemoteCall): Any {
        val executor = this.data as Executor? ?: return call
        return ExecutorRemoteCall(executor, call)
    }

    /**
     * Response codes follow the Play Install Referrer client: 0 means connected, 1 means the
     * service is unavailable and 2 means the feature is unsupported. Any other code is ignored. On
     * success the referrer URL and both timestamps go into the tracker's metadata, and the URL is
     * pushed to analytics. The `NullPointerException` and `RemoteException` paths end the
     * connection and clear the sent flag.
     */
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        val client = this.state as ReferrerClient
        val tracker = this.data as ReferrerTracker
        if (responseCode == 0) {
            try {
                val details = client.getReferrerDetails()
                val bundle = details.a
                val string = bundle.getString("install_referrer")
                (tracker.metaData as TrackerMetaData).referrerClickTime = bundle.getLong("referrer_click_timestamp_seconds")
                val metaData = tracker.metaData as TrackerMetaData
                metaData.appInstallTime = bundle.getLong("install_begin_timestamp_seconds")
                (tracker.analytics as TrackerAnalytics).pushInstallReferrer(string)
                // The flag is set only after the push, so a failure earlier in this block leaves
                // it false. `onInstallReferrerServiceDisconnected` reads it to decide whether to
                // reconnect.
                metaData.installReferrerDataSent = true
                val config = tracker.config as TrackerConfig
                config.logger()
                TrackerLogger.verbose(config.accountId, "Install Referrer data set [Referrer URL-" + string + "]")
            } catch (e: NullPointerException) {
                val config = tracker.config as TrackerConfig
                config.logger()
                TrackerLogger.verbose(config.accountId, "Install referrer client null pointer exception caused by Google Play Install Referrer library - " + e.message)
                client.endConnection()
                (tracker.metaData as TrackerMetaData).installReferrerDataSent = false
            } catch (e: RemoteException) {
                val config = tracker.config as TrackerConfig
                config.logger()
                TrackerLogger.verbose(config.accountId, "Remote exception caused by Google Play Install Referrer library - " + e.message)
                client.endConnection()
                (tracker.metaData as TrackerMetaData).installReferrerDataSent = false
            }
        } else if (responseCode == 1) {
            val config = tracker.config as TrackerConfig
            config.logger()
            TrackerLogger.verbose(config.accountId, "Install Referrer data not set, connection to Play Store unavailable")
        } else if (responseCode == 2) {
            val config = tracker.config as TrackerConfig
            config.logger()
            TrackerLogger.verbose(config.accountId, "Install Referrer data not set, API not supported by Play Store on device")
        }
    }

    /**
     * Reports the failure only if this request is still the loader's current one. The identity
     * check drops callbacks from superseded loads.
     */
    override fun onLoadFailed(exc: Exception) {
        val loader = this.data as SourceLoader
        val request = this.state as LoadRequest
        val loadingData = loader.loadingData
        if (loadingData != null && loadingData === request) {
            val fetcher = request.fetcher
            loader.callback.onDataFetcherFailed(loader.originalKey, exc, fetcher, fetcher.dataSource)
        }
    }

    /**
     * Appends each point to the `g` list only while it holds fewer than 20 entries, so it never
     * grows past 20. The wrapped callback still receives the whole list.
     */
    override fun onPossiblePoints(list: List<*>) {
        for (point in list) {
            val viewFinder = (this.data as DecoratedBarcodeView).b
            if (viewFinder.g.size < 20) viewFinder.g.add(point as ScanPoint)
        }
        (this.state as ScanResultCallback).onPossiblePoints(list)
    }

    /**
     * Ignores stale requests in the same way as `onLoadFailed`. Non-null data whose source the
     * disk cache strategy accepts is parked in `dataToCache`, and the loader is rescheduled
     * instead of being notified. Null or non-cacheable data goes straight to `onDataFetcherReady`.
     */
    override fun onDataReady(obj: Any?) {
        val loader = this.data as SourceLoader
        val request = this.state as LoadRequest
        val loadingData = loader.loadingData
        if (loadingData != null && loadingData === request) {
            val strategy = loader.helper.diskCacheStrategy
            if (obj != null && strategy.isDataCacheable(request.fetcher.dataSource)) {
                loader.dataToCache = obj
                loader.callback.reschedule(2)
                return
            }
            val fetcher = request.fetcher
            loader.callback.onDataFetcherReady(request.sourceKey, obj, fetcher, fetcher.dataSource, loader.originalKey)
        }
    }

    /**
     * Reconnects only when referrer data has not been delivered yet, so a disconnect after a
     * successful read does not start another lookup.
     */
    override fun onInstallReferrerServiceDisconnected() {
        val tracker = this.data as ReferrerTracker
        if (!(tracker.metaData as TrackerMetaData).installReferrerDataSent) {
            ReferrerTracker.startReferrerClient(tracker)
        }
    }

    /**
     * Wraps the event once and runs every rule in the `state` tree in ascending key order. Before
     * each rule, it clones `event.b`. If the rule's result maps to outcome 2, or is not an `h_2`
     * so the outcome is -1, it restores that clone and undoes the rule's changes. Rules in the
     * `data` tree then run on the same wrapped event, with no restore.
     */
    fun runEventRules(interpreter: com.google.firebase.messaging.p_2, event: com.google.android.gms.internal.measurement.c) {
        val wrappedEvent = e3(event)
        val treeMap = this.state as TreeMap<Int, com.google.android.gms.internal.measurement.p_2>
        for (key in treeMap.keys) {
            val snapshot = event.b.clone() as com.google.android.gms.internal.measurement.d_2
            val result = treeMap[key]!!.b(interpreter, Collections.singletonList(wrappedEvent))
            val outcome = if (result is com.google.android.gms.internal.measurement.h_2) f2_2.k(result.a) else -1
            if (outcome == 2 || outcome == -1) {
                event.b = snapshot
            }
        }
        val otherTreeMap = this.data as TreeMap<Int, com.google.android.gms.internal.measurement.p_2>
        for (key in otherTreeMap.keys) {
            val result = otherTreeMap[key]!!.b(interpreter, Collections.singletonList(wrappedEvent))
            if (result is com.google.android.gms.internal.measurement.h_2) {
                f2_2.k(result.a)
            }
        }
    }

    /**
     * Hands the stored activity and launch options to whichever initializer accepts this visitor.
     */
    override fun visit(initializer: ActivityInitializer) {
        initializer.initialize(this.state as MainActivity, this.data as LaunchOptions)
    }

    /**
     * Packs the media id and the caller's callback binder into a bundle, then sends it through
     * `sendMessage` with message id 4.
     */
    fun requestMediaItem(mediaId: String, callbackToken: IBinder, binder: Messenger) {
        val bundle = Bundle()
        bundle.putString("data_media_item_id", mediaId)
        BundleCompat.putBinder(bundle, "data_callback_token", callbackToken)
        sendMessage(4, bundle, binder)
    }

    /**
     * Sends through the `Messenger` held in `state`, with `arg1` fixed at 1 and replies routed to
     * `replyMessenger`. `Messenger.send` can throw `RemoteException` if the remote side has died.
     */
    fun sendMessage(id: Int, data: Bundle, replyMessenger: Messenger) {
        val obtain = Message.obtain()
        obtain.what = id
        obtain.arg1 = 1
        obtain.setData(data)
        obtain.replyTo = replyMessenger
        val messenger = this.state as Messenger
        messenger.send(obtain)
    }

    /**
     * Drops one holder's interest in the lock for `safeKey` under this object's monitor. When the
     * count reaches zero, the entry leaves the map and its lock object goes back to the pool. For
     * example, with two interested threads the first release leaves count 1 and keeps the entry,
     * and the second removes and pools it. The key must have an entry with a count of at least 1,
     * or this throws.
     */
    fun releaseLock(safeKey: String) {
        val writeLock: WriteLock
        synchronized(this) {
            val lock = (this.state as HashMap<String, WriteLock>)[safeKey]
            Checks.checkNotNull(lock, "Argument must not be null")
            writeLock = lock as WriteLock
            val interestedThreads = writeLock.interestedThreads
            if (interestedThreads < 1) {
                throw IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey
                        + ", interestedThreads: " + writeLock.interestedThreads)
            }
            writeLock.interestedThreads = interestedThreads - 1
            if (writeLock.interestedThreads == 0) {
                val removed = (this.state as HashMap<String, WriteLock>).remove(safeKey) as WriteLock
                if (removed != writeLock) {
                    throw IllegalStateException("Removed the wrong lock, expected to remove: " + writeLock
                            + ", but actually removed: " + removed + ", safeKey: " + safeKey)
                }
                (this.data as WriteLockPool).offer(removed)
            }
        }
        // The unlock happens after leaving the synchronized block, so the map monitor is not held
        // while the write lock is released.
        writeLock.lock.unlock()
    }

    /**
     * All four callback-map methods synchronize on the same `state` object, so they serialize
     * against each other. Putting an existing `seq` replaces its callback, and a null callback
     * still counts as present for `hasCallback`.
     */
    fun putCallback(seq: Int, cb: PendingCallback?) {
        synchronized(this.state!!) {
            val data: LinkedHashMap<Int, PendingCallback?> = this.data as LinkedHashMap<Int, PendingCallback?>
            data.put(seq, cb)
        }
    }

    fun removeCallback(seq: Int) {
        synchronized(this.state!!) {
            val data: LinkedHashMap<Int, PendingCallback?> = this.data as LinkedHashMap<Int, PendingCallback?>
            data.remove(seq)
        }
    }

    fun hasCallback(seq: Int): Boolean {
        synchronized(state!!) {
            val data: LinkedHashMap<*, *> = this.data as LinkedHashMap<*, *>
            return data.containsKey(seq)
        }
    }

    fun clearCallbacks() {
        synchronized(this.state!!) {
            val data: LinkedHashMap<*, *> = this.data as LinkedHashMap<*, *>
            data.clear()
        }
    }

    /**
     * An event whose key matches an earlier one replaces it. `ConcurrentHashMap` rejects a null
     * key, so `keyOf` must return non-null.
     */
    override fun registerEvent(data: TrackedEvent) {
        val state = this.state as ConcurrentHashMap<Any, TrackedEvent>
        val key = (this.data as EventKeyProvider).keyOf(data)
        state.put(key, data)
    }

    /**
     * Builds one rollout entry per metadata object, using its `rolloutId`, `variantId` and the
     * first affected parameter key (a warning is logged if there are more). The parameter's value
     * comes from the active config in `state`, then from the defaults in `data`, and is otherwise
     * "". For example, a key missing from the active config but set to "v" in the defaults yields
     * "v". A malformed metadata entry aborts the whole parse with `ConfigException`. A missing
     * parameter key only falls through to the next source.
     */
    fun parseRollouts(container: ConfigContainer): RolloutsSnapshot {
        val jSONArray = container.rolloutMetadata
        val templateVersion = container.templateVersion
        val hashSet = HashSet<Any?>()
        var i = 0
        while (i < jSONArray.length()) {
            try {
                val jSONObject2 = jSONArray.getJSONObject(i)
                val string = jSONObject2.getString("rolloutId")
                val jSONArray2 = jSONObject2.getJSONArray("affectedParameterKeys")
                if (jSONArray2.length() > 1) {
                    Log.w("FirebaseRemoteConfig", String.format("Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s", string, jSONArray2))
                }
                // An empty affected-key array gives "" as the key rather than throwing.
                val valueOf = jSONArray2.optString(0, "")
                val activeConfig = (this.state as ConfigCache).peek()
                var activeValue: String? = null
                if (activeConfig != null) {
                    activeValue = try { activeConfig.configs.getString(valueOf) } catch (e: JSONException) { null }
                }
                if (activeValue == null) {
                    val defaultConfig = (this.data as ConfigCache).peek()
                    var defaultValue: String? = null
                    if (defaultConfig != null) {
                        try {
                            defaultValue = defaultConfig.configs.getString(valueOf)
                        } catch (e: JSONException) {
                        }
                    }
                    activeValue = defaultValue ?: ""
                }
                val newBuilder = RolloutBuilder()
                if (string == null) throw NullPointerException("Null rolloutId")
                newBuilder.rolloutId = string
                val string2 = jSONObject2.getString("variantId")
                if (string2 == null) throw NullPointerException("Null variantId")
                newBuilder.variantId = string2
                if (valueOf == null) throw NullPointerException("Null parameterKey")
                newBuilder.parameterKey = valueOf
                newBuilder.parameterValue = activeValue
                newBuilder.templateVersion = templateVersion
                newBuilder.setFlags = newBuilder.setFlags or 1
                hashSet.add(newBuilder.build())
                i++
            } catch (e: JSONException) {
                throw ConfigException("Exception parsing rollouts metadata to create RolloutsState.", e)
            }
        }
        return RolloutsSnapshot(hashSet)
    }

    /**
     * Both outcomes clear `triggerRunning` and drain the queue, so the next queued trigger can
     * start whichever way this one ended. Both must run on the scheduler's worker thread, which
     * `checkOnWorkerThread` enforces first.
     */
    override fun onSuccess(obj: Any?) {
        val scheduler = this.data as TriggerScheduler
        scheduler.checkOnWorkerThread()
        scheduler.triggerRunning = false
        scheduler.processQueue()
        val logs = scheduler.logs()
        val uri = (state as TriggerRequest).uri
        logs.verbose.log(uri, "registerTriggerAsync ran. uri")
    }

    override fun onFailure(th: Throwable) {
        val scheduler = this.data as TriggerScheduler
        scheduler.checkOnWorkerThread()
        scheduler.triggerRunning = false
        scheduler.processQueue()
        scheduler.logs().error.log(th, "registerTriggerAsync failed with throwable")
    }

    /**
     * Because `invoke` suspends until logout finishes, the worker is scheduled only after the
     * cleaners have run.
     */
    suspend fun logout() {
        val logoutUseCase = this.data as LogoutUseCase
        logoutUseCase.invoke("Profile Section")
        UpdateUserConfigWorker.schedule(this.state as Context)
    }

    /**
     * Reads the current refresh-widget ids and then deletes every detail row whose
     * `refreshWidgetId` is not among them. A null id list ends the cleanup early.
     * `appendPlaceholders` writes one `?` per id, so three ids give `not in (?,?,?)`, bound in
     * order by the statement block. The count of deleted rows is logged only when a logging tree
     * is planted.
     */
    suspend fun cleanUpWidgets() {
        val widgetDao = this.data as RefreshWidgetDaoImpl
        val widgetIds = DBUtil.performSuspending(widgetDao.database, true, false, androidx.room.f(6)) as List<*>?
            ?: return
        val detailsDao = this.state as WidgetDetailsDaoImpl
        val builder = StringBuilder("DELETE FROM auto_refresh_widget_details2 WHERE refreshWidgetId not in (")
        StringUtil.appendPlaceholders(builder, widgetIds.size)
        val sql = builder.append(")").toString()
        val cleanedUp = (DBUtil.performSuspending(detailsDao.database, false, true, StatementBlock(sql, 6, widgetIds)) as Number).toInt()
        if (Logs.trees.isNotEmpty()) {
            Logs.root.tag("WM-CleanUp")
            Logs.root.log(2, null, "total refresh widgets " + widgetIds.size + " and cleaned up " + cleanedUp)
        }
    }

    /**
     * Kind 17 looks up a string by key through the content resolver, with a shared synchronized
     * cache in front of it. Every other kind builds a `SettingsStore` from the module's context
     * and the value of the nested supplier.
     */
    override fun supply(): Any? {
        when (kind) {
            17 -> {
                val owner = this.state as J1_2
                val key = this.data as String
                val contentResolver = (owner.b as Context).contentResolver
                val cache: Pp = y1.a
                if (contentResolver == null) {
                    throw IllegalStateException("ContentResolver needed with GservicesDelegateSupplier.init()")
                }
                // Under the cache's monitor, the first use creates the map and registers a content
                // observer. Later, a set `b` flag clears every map and installs a new `h` object.
                // The `h` object current at this point is returned as the version, unless the key
                // is already cached or matches a prefix.
                val version = synchronized(cache) {
                    if (cache.c == null) {
                        (cache.b as AtomicBoolean).set(false)
                        cache.c = HashMap<String, String?>(16, 1.0f)
                        cache.h = Any()
                        contentResolver.registerContentObserver(A1_2.a, true, B1_2(cache, 0))
                    } else if ((cache.b as AtomicBoolean).getAndSet(false)) {
                        (cache.c as HashMap<*, *>).clear()
                        (cache.d as HashMap<*, *>).clear()
                        (cache.e as HashMap<*, *>).clear()
                        (cache.f as HashMap<*, *>).clear()
                        (cache.g as HashMap<*, *>).clear()
                        cache.h = Any()
                        cache.a = false
                    }
                    val currentVersion = cache.h
                    if ((cache.c as HashMap<*, *>).containsKey(key)) {
                        return (cache.c as HashMap<*, *>)[key] as String?
                    }
                    // Keys that start with any listed prefix are never queried one by one. Their
                    // prefix group is bulk-loaded once into `c`, minus keys already held in `d`
                    // through `g`, and the lookup then answers from `c` or returns null.
                    for (prefix in cache.i as Array<String>) {
                        if (key.startsWith(prefix)) {
                            if (!cache.a) {
                                val prefixes = cache.i as Array<String>
                                try {
                                    val loaded = C1_2.a(contentResolver, prefixes)
                                    if (!loaded.isEmpty()) {
                                        val loadedKeys = loaded.keys
                                        loadedKeys.removeAll((cache.d as HashMap<String, *>).keys)
                                        loadedKeys.removeAll((cache.e as HashMap<String, *>).keys)
                                        loadedKeys.removeAll((cache.f as HashMap<String, *>).keys)
                                        loadedKeys.removeAll((cache.g as HashMap<String, *>).keys)
                                    }
                                    if (!loaded.isEmpty()) {
                                        if ((cache.c as HashMap<*, *>).isEmpty()) {
                                            cache.c = loaded
                                        } else {
                                            (cache.c as HashMap<Any?, Any?>).putAll(loaded)
                                        }
                                    }
                                    cache.a = true
                                } catch (e: D1_2) {
                                }
                                if ((cache.c as HashMap<*, *>).containsKey(key)) {
                                    return (cache.c as HashMap<*, *>)[key] as String?
                                }
                            }
                            return null
                        }
                    }
                    currentVersion
                }
                // The single-key query runs outside the lock. The provider's second column of the
                // first row is the value. A null cursor or provider failure returns null without
                // caching anything.
                var string: String?
                try {
                    val cursor = contentResolver.query(A1_2.a, null, null, arrayOf(key), null)
                        ?: throw D1_2("Failed to connect to GservicesProvider")
                    string = cursor.use { if (it.moveToFirst()) it.getString(1) else null }
                } catch (e: D1_2) {
                    return null
                }
                if (string != null && string.equals(null)) {
                    string = null
                }
                // The value is cached only if no invalidation replaced `h` during the query. This
                // stops a value read before a change from being stored in the refreshed cache.
                synchronized(cache) {
                    if (version === cache.h) {
                        (cache.c as HashMap<String, String?>).put(key, string)
                    }
                }
                return string
            }
            else -> {
                // The module inside `state` must be a `ContextHolder`, and the nested supplier
                // must produce a `SettingsSource`.
                val context = ((this.state as ModuleHolder).module as ContextHolder).context
                val source = (this.data as ValueSupplier).supply()
                return SettingsStore(context, source as SettingsSource)
            }
        }
    }

    /**
     * Turns the pending impression batch into one tracking event per "source:section" key. `state`
     * is swapped for a fresh map first, so impressions recorded while sending go into the next
     * batch. Only `ContentImpression` items count, and a key with none sends nothing. The old map
     * is cleared at the end.
     */
    fun sendImpressionPreviews() {
        val hashMap = this.state as HashMap<String, List<Any?>>
        this.state = HashMap<Any?, Any?>()
        val entries = hashMap.entries
        for ((key, value) in entries) {
            val viewableItems = ArrayList<ContentImpression>()
            for (item in value) {
                if (item is ContentImpression) {
                    if (Logs.trees.isNotEmpty()) {
                        Logs.root.log(2, null, "ImpressionDataProcessor :  " + item)
                    }
                    viewableItems.add(item)
                }
            }
            // A key without ':' makes `parts[1]` throw `IndexOutOfBoundsException`. Text after a
            // second ':' is ignored.
            val parts = key.split(":")
            val source = parts[0]
            val sourceSection = parts[1]

            if (viewableItems.isNotEmpty()) {
                if (Logs.trees.isNotEmpty()) {
                    Logs.root.log(2, null, "IMPRESSION_QA_LOGS original list:  " + viewableItems)
                }
                // Merge impressions of the same content, keeping the latest item's other fields
                val combinedAds = viewableItems.groupingBy { it.contentId }
                    .reduce { _, acc, item ->
                        item.copy(
                            maxDuration = maxOf(acc.maxDuration, item.maxDuration),
                            duration = acc.duration + item.duration,
                            impressionCount = acc.impressionCount + item.impressionCount,
                            seenTime = minOf(acc.seenTime, item.seenTime)
                        )
                    }

                val freeDapItems = combinedAds.values.toList()
                if (Logs.trees.isNotEmpty()) {
                    Logs.root.log(2, null, "IMPRESSION_QA_LOGS distinct final list: " + freeDapItems)
                }

                // The lists below are parallel: position i in each refers to the same merged
                // content item. A missing modified time is sent as -1.
                val idList = freeDapItems.map { adItem -> adItem.contentId }
                val timeStampList = freeDapItems.map { adItem -> adItem.modifiedTime ?: -1L }
                val maxEligibleDurationList = freeDapItems.map { adItem -> adItem.maxDuration }
                val durationList = freeDapItems.map { adItem -> adItem.duration }
                val indexList = freeDapItems.map { adItem -> adItem.index }
                val impressionCountList = freeDapItems.map { adItem -> adItem.impressionCount }
                val subSourceList = freeDapItems.map { adItem -> adItem.subSource }
                val attributionTokenList = freeDapItems.map { adItem -> adItem.attributionToken }
                val seenTimeList = freeDapItems.map { adItem -> adItem.seenTime }
                val params = mapOf(
                    "Content ID List" to idList,
                    "Source" to source,
                    "Source Section" to sourceSection,
                    "Index List" to indexList,
                    "Impression Count List" to impressionCountList,
                    "Duration List" to durationList,
                    "Max Duration List" to maxEligibleDurationList,
                    "Modified Time List" to timeStampList,
                    "Sub Source List" to subSourceList,
                    "Attribution Token List" to attributionTokenList,
                    "Seen Time List" to seenTimeList
                )
                // Uses the `TrackOptions` created by the kind 9 constructor.
                EventTracker.instance.track("Impression Previews", params, this.data as TrackOptions)
            }
        }
        hashMap.clear()
    }
}
