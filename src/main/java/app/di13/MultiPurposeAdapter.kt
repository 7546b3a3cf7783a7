/*
 * Routes many unrelated callback and accessor interfaces through one class, where the integer kind
 * and the untyped target decide what each call does. Each constructor fixes kind and usually
 * target. Later methods cast target to the type they expect, so calling a method that belongs to
 * another kind throws ClassCastException. Only a few methods (window insets, toString) choose
 * their behaviour by kind; the rest assume the matching target. The ByteBuffer role reads forward
 * from the buffer's current position. The breadcrumb role needs registerBreadcrumbHandler to run
 * before onEvent does anything.
 */
package app.di13

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.bumptech.glide.integration.webp.d_2
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.ads.Pp
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.firebase.messaging.p_2
import app.bookmark.api2.BookmarkApi
import app.bottomsheet.BottomSheetApi
import app.branch.BranchLock
import app.branch.BranchSdk
import app.breadcrumbs.BreadcrumbSource
import results.ResultUtils
import app.crashcore.BreadcrumbHandler
import app.crashcore.LogWriteTask
import app.crashreport.CrashlyticsWrapper
import app.crashutil.StringLimiter
import app.crashutil.UserIdRunnable
import app.dispatch.BottomSheetHolder
import app.dispatch.InsetsListener
import app.events.FirebaseEventSink
import app.fab.ViewSizing
import app.logging.LogConfig
import app.nav.util.NavHelpers
import app.nudge.FragmentNudgeViewHolder
import app.nudge.InstanceFactory
import app.nudge.NudgeWrapper
import app.parsers.ParserRegistry
import app.pending.ResultHandler
import app.settings.Settings
import app.settings.SettingsTransform
import app.snackbar.SnackbarHandle
import app.tasks.OnSuccessCallback
import app.tasks.ResultCallback
import app.text.StringSize
import app.throttle.Debouncer
import app.time.DateConverter
import app.tracking.TrackingOptions
import app.tracking.TrackingManager
import app.util.getTruncatedStacktraceString
import app.util.trackEvent
import org.json.JSONException
import org.json.JSONObject
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.reflect.Field
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Collections
import java.util.concurrent.atomic.AtomicMarkableReference

// One class serving several roles; kind selects the role and target holds its state.
class MultiPurposeAdapter : BreadcrumbSource, FirebaseEventSink, OnApplyWindowInsetsListener,
        OnSuccessCallback, ViewSizing, d_2, InstanceFactory, ResultHandler {
    /**
     * Fixed at construction; outside the constructors, only onApplyWindowInsets and toString
     * branch on it, and every other method relies on target having the matching type.
     */
    private val kind: Int
    /**
     * Role-specific object; set by the constructors except the (kind, flag) one, and replaced by
     * registerBreadcrumbHandler.
     */
    private var target: Any? = null

    /**
     * Leaves target null; onEvent treats that as no handler and does nothing, while the
     * non-nullable casts in other methods throw on it.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }
    constructor(bottomSheetApiService: BottomSheetApi) {
        kind = 1
        target = bottomSheetApiService
    }
    constructor(bookmarkApi: BookmarkApi) {
        kind = 23
        target = bookmarkApi
    }
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            16 -> target = TrackingOptions(true, true, false).copy(sendImmediately = false)
            19 -> target = CrashlyticsWrapper.getInstance()
            22 -> target = Debouncer(500L)
            else -> {
                // Default role: holds the parser registry. When it is non-empty, target becomes a
                // copy where each value is reachable by its Class and also by that class's name,
                // e.g. {Foo.class → p} gains "com.x.Foo" → p. An empty registry is stored as the
                // same map object.
                val parsers: Map<Class<*>, Any?> = ParserRegistry.sParserMap
                var map: Map<out Any, Any?> = parsers
                if (!parsers.isEmpty()) {
                    // Same entries, additionally keyed by class name
                    val mInternalMap = NavHelpers.newLinkedHashMapWithCapacity<Any, Any?>(0)
                    mInternalMap.putAll(map)
                    for ((key, value) in parsers) {
                        mInternalMap[key.name] = value
                    }
                    // String name keys cannot overwrite the Class keys, and the wrapper stops
                    // callers from changing the copy.
                    map = Collections.unmodifiableMap(mInternalMap)
                }
                target = map
            }
        }
    }
    constructor(b: Field) {
        kind = 18
        target = b
        // Lets reflective reads and writes through this Field skip Java access checks; it changes
        // the Field object the caller passed in.
        b.isAccessible = true
    }
    constructor(b: ByteBuffer) {
        kind = 12
        target = b
        // Changes the byte order of the caller's buffer itself, so any other code reading
        // multi-byte values from it sees big-endian too.
        b.order(ByteOrder.BIG_ENDIAN)
    }
    /**
     * Reads an unsigned big-endian 16-bit value from two successive c() calls, masking away sign
     * extension. Bytes 0x12, 0x34 give 0x1234 (4660). If the buffer is already empty, both reads
     * return -1 and the result is 0xFFFF.
     */
    override fun a(): Int {
        return c() shl 8 and 0xFF00 or (c() and 0xFF)
    }
    override fun registerBreadcrumbHandler(handler: BreadcrumbHandler?) {
        target = handler
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }
    /**
     * Returns the next byte sign-extended, so 0xF0 reads as -16, or -1 once nothing remains; each
     * successful call advances the position by one.
     */
    override fun c(): Int {
        val buffer = target as ByteBuffer
        return if (buffer.remaining() < 1) {
            -1
        } else buffer.get().toInt()
    }
    /**
     * Turns an analytics event into a breadcrumb that is written on the crash reporter's
     * background worker. The timestamp is milliseconds since core.startTime: start 1000 and now
     * 4500 give 3500. With no registered handler the event is dropped, and a null bundle throws
     * once a handler is set.
     */
    override fun onEvent(bundle: Bundle?, name: String?) {
        val handler = target as BreadcrumbHandler?
        if (handler != null) {
            try {
                val breadcrumb = "\$A\$:" + eventToJson(bundle!!, name)
                val core = handler.core
                val elapsed = System.currentTimeMillis() - core.startTime
                val controller = core.controller
                controller.backgroundWorker.submit(LogWriteTask(controller, elapsed, breadcrumb))
            } catch (e: JSONException) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }
    /**
     * Skips up to four bytes and reports how many: with 3 remaining it moves the position by 3 and
     * returns 3, with 0 remaining it returns 0.
     */
    override fun n(): Long {
        val buffer = target as ByteBuffer
        val min = Math.min(buffer.remaining().toLong(), 4L).toInt()
        buffer.position(buffer.position() + min)
        return min.toLong()
    }
    override fun onApplyWindowInsets(view: View?, insets: WindowInsetsCompat?): WindowInsetsCompat? {
        when (kind) {
            // Bottom sheet role: the old callback is removed before a new one is built, so
            // repeated inset dispatches never stack this holder's listeners in u0. Null insets
            // only remove it, and edgeToEdgeCallback keeps pointing at the removed object.
            4 -> {
                val b = target as BottomSheetHolder
                val old = b.edgeToEdgeCallback
                if (old != null) {
                    b.behavior.u0.remove(old)
                }
                if (insets != null) {
                    val listener = InsetsListener(b.bottomSheet, insets)
                    b.edgeToEdgeCallback = listener
                    listener.applyToWindow(b.window)
                    val behavior = b.behavior
                    val h = b.edgeToEdgeCallback
                    val u0 = behavior.u0
                    // Skips the add when u0 already holds this listener, so it is never registered
                    // twice.
                    if (!u0.contains(h)) {
                        u0.add(h!!)
                    }
                }
                return insets
            }
            else -> {
                // Other kinds act as the snackbar role: null insets throw here. The bottom, left
                // and right system insets are all stored before updateMargins runs, and the top
                // inset is not used.
                val systemWindowInsetBottom = insets!!.systemWindowInsetBottom
                val b = target as SnackbarHandle
                b.bottomInset = systemWindowInsetBottom
                b.leftInset = insets.systemWindowInsetLeft
                b.rightInset = insets.systemWindowInsetRight
                b.updateMargins()
                return insets
            }
        }
    }

    /**
     * Passes the result to the function stored as target; any other target type throws
     * ClassCastException.
     */
    override fun onSuccess(result: Any?) {
        (target as (Any?) -> Unit).invoke(result)
    }

    override fun setResult(status: Any?) {
        // Expects a Status or null and a ResultCallback target, and leaves the outcome to
        // ResultUtils.
        ResultUtils.setResultOrApiException(status as Status?, null, target as ResultCallback<Any?>)
    }

    override fun toString(): String {
        when (kind) {
            15 -> {
                val stringWriter = StringWriter()
                val printWriter = PrintWriter(stringWriter)
                (target as Throwable).printStackTrace(printWriter)
                val stacktraceString: String = stringWriter.toString()
                // The limit counts UTF-8 bytes, not characters, so a trace of 40000 characters
                // that is mostly three-byte text exceeds 64512 and goes through
                // getTruncatedStacktraceString before being fenced in triple backticks.
                val body = if (StringSize.utf8Length(stacktraceString) > 64512) {
                    getTruncatedStacktraceString(stacktraceString)
                } else stacktraceString
                return "``` \n $body \n ```"
            }
            else -> {}
        }
        // Kinds other than 15 fall back to the default Object representation.
        return super.toString()
    }

    override val width: Int
        get() {
            val b = target as ExtendedFloatingActionButton
            // Removes the collapsed padding from both sides and adds back the values reported as
            // paddingStart and paddingEnd. Measured width 300, collapsedPadding 20, U 16 and V 16
            // give 300 - 40 + 32 = 292.
            return (b.measuredWidth - b.collapsedPadding * 2) + b.U + b.V
        }
    override val height: Int
        get() = (target as ExtendedFloatingActionButton).measuredHeight
    override val paddingStart: Int
        get() = (target as ExtendedFloatingActionButton).U
    override val paddingEnd: Int
        get() = (target as ExtendedFloatingActionButton).V
    override val layoutParams: ViewGroup.LayoutParams
        get() = ViewGroup.LayoutParams(-2, -2)

    override fun create(): Any {
        // Wraps the holder's delegate, which must itself be a FragmentNudgeViewHolder or the cast
        // throws.
        return NudgeWrapper((target as FragmentNudgeViewHolder).delegate as FragmentNudgeViewHolder)
    }

    /**
     * Releases the GAID wait lock before asking the queue for its next item, so that processing
     * call runs with the lock already gone.
     */
    fun notifyAdsParamsFetched() {
        (target as BranchSdk).requestQueue.unlockProcessWait(BranchLock.GAID_FETCH_WAIT_LOCK)
        (target as BranchSdk).requestQueue.processNextQueueItem("onAdsParamsFetchFinished")
    }
    fun sendDeferredMessage() {
        // Holds the lock on h while checking a, so the check and the send are one step for any
        // other code locking h; when a is false nothing is sent.
        synchronized((target as Pp).h) {
            val b = target as Pp
            if (b.a) {
                (b.d as Handler).obtainMessage(2131363613).sendToTarget()
            }
        }
    }
    /**
     * Null ids are ignored without logging. Otherwise the stored id is replaced only when the
     * sanitized value differs, and only then is a UserIdRunnable scheduled. For example, setting
     * "u1" twice schedules once but logs twice.
     */
    fun setUserId(str: String?) {
        if (str != null) {
            val b = target as CrashlyticsWrapper
            val d = b.core.controller.userMetadata
            // Applies the 1024 bound before comparing and storing; the log line below still uses
            // the unsanitized str.
            val s = StringLimiter.sanitize(1024, str)
            val userId = d.userId as AtomicMarkableReference<String?>
            // Comparing and setting under one lock means two concurrent calls with the same new id
            // cannot both report a change.
            val changed = synchronized(userId) {
                val current = userId.reference
                if (s == current) {
                    false
                } else {
                    userId.set(s, true)
                    true
                }
            }
            if (changed) {
                (d.executor as p_2).o(UserIdRunnable(d, 0))
            }
            b.log("User ID : $str")
        }
    }
    /**
     * getInt throws JSONException when settings_version is missing or not an integer. Version 3
     * uses a DateConverter transform. Any other version, e.g. 2, logs an error and uses
     * LogConfig(8). Both transforms receive the DateConverter held in target.
     */
    fun parseSettings(`object`: JSONObject): Settings {
        val key = "settings_version"
        val version = `object`.getInt(key)

        var settingsConfiguration: SettingsTransform
        if (version != 3) {
            Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + version + ". Using default settings values.", null)
            settingsConfiguration = LogConfig(8)
        } else {
            settingsConfiguration = DateConverter()
        }
        val t = target as DateConverter
        return settingsConfiguration.buildFromJson(t, `object`)
    }
    fun trackBranchReferrers(
        firstReferringParamsSync: String,
        firstReferringParams: String,
        currentReferringParams: String,
        latestReferringParamsSync: String,
        latestReferringParams: String
    ) {
        // Sends the five referrer strings as Tech Property 1 to 5 under the branchFirstReferParam
        // name, using the TrackingOptions built by the kind-16 constructor.
        logTechEvent(this, mapOf(
            "Tech Event Name" to "branchFirstReferParam",
            "Tech Property 1" to firstReferringParamsSync,
            "Tech Property 2" to firstReferringParams,
            "Tech Property 3" to currentReferringParams,
            "Tech Property 4" to latestReferringParamsSync,
            "Tech Property 5" to latestReferringParams
        ), target as TrackingOptions)
    }

    companion object {
        /**
         * Builds one object holding name and a parameters object with each bundle entry under its
         * own key, so event purchase with value 5 gives name purchase and parameters {value: 5}.
         */
        fun eventToJson(bundle: Bundle, name: String?): String {
            val obj = JSONObject()
            val params = JSONObject()
            for (key in bundle.keySet()) {
                val b = bundle.get(key)
                params.put(key, b)
            }
            obj.put("name", name)
            obj.put("parameters", params)
            return obj.toString()
        }
        /**
         * Sends the map as a Tech Log event through TrackingManager with the given options.
         */
        fun logTechEvent(adapter: MultiPurposeAdapter, map: Map<String, String>, h: TrackingOptions) {
            trackEvent(TrackingManager, "Tech Log", map, null, null, null, null, h, 68)
        }
    }
}
