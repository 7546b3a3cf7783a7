/*
 * Runs one of several unrelated background jobs as a Callable, picked by taskId: each branch casts
 * payload to the type that job needs, does the work and returns null, a Boolean, a Base64 string
 * or the result of w2. The secondary constructors fix taskId at 9, 10 or 3, while the primary
 * constructor accepts any id with any payload. A payload whose type does not fit its id makes call
 * throw ClassCastException.
 */
package app.sync2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Base64
import android.util.Log
import android.view.View
import com.clevertap.android.sdk.CleverTapInstanceConfig as AccountConfig
import R.DefaultConfig
import R.DiskCacheSession
import R.Flusher
import R.Initializer
import app.diskcache.CacheJournal
import app.dispatch.TaskDispatcher
import app.events.EventQueue
import app.events.PendingSync
import app.instance.InstanceManager
import logging.Logger
import app.measurement.ClientParams
import app.analytics6.ClientRequest
import app.analytics6.Preconditions
import app.analytics6.SessionHost
import app.product.ProductConfigTags
import app.storage.FileWriter2
import com.google.android.gms.internal.ads.Oe_2
import com.google.android.gms.internal.measurement.w2
import parcel.ProfileSyncer
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.concurrent.Callable
import org.json.JSONObject

class DeferredTask(var payload: Any?, val taskId: Int) : Callable<Any?> {
    /**
     * Leaves payload null, so a SessionHost must be assigned to it before call, because id 9 casts
     * it.
     */
    constructor(): this(null, 9)
    constructor(
        request: ClientRequest,
        params: ClientParams,
        tag: String
    ): this(request, 10)
    /**
     * The WeakReference lets the view be garbage-collected while the task waits, so id 3 may find
     * it gone.
     */
    constructor(view: View): this(WeakReference(view), 3)

    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    override fun call(): Any? {
        // Branches ending in return leave call directly with that value; the others yield the
        // value of the when expression.
        return when (taskId) {
            0 -> {
                (payload as PendingRunnable).run()
                null
            }
            1 -> {
                (payload as Initializer).let { initer ->
                    synchronized(initer.instanceLock.lock) {
                        // Checked while holding the lock, so only the first call that has a device
                        // ID creates the manager and later calls leave it alone.
                        if (initer.instanceManager == null) {
                            if (initer.idSource.getDeviceId() != null) {
                                initer.instanceManager = InstanceManager(
                                    initer.config, initer.idSource.getDeviceId(),
                                    initer.configProvider.load(initer.context), initer.instanceLock,
                                    initer.clock, DefaultConfig.DEFAULT
                                )
                            } else if (initer.config.getLogger().debugLevel >= 0) {
                                // With no device ID nothing is created, so a later call can try
                                // again.
                                Log.i("CleverTap", "CRITICAL : No device ID found!")
                            }
                        }
                    }
                }
                null
            }
            2 -> (payload as Flusher).let { flusher ->
                flusher.flush(flusher.pending)
                null
            }
            3 -> (payload as WeakReference<View>).get().let { view ->
                if (view != null && view.width != 0 && view.height != 0){
                    // Matches the view size, for example 200 by 100 pixels; RGB_565 stores no
                    // alpha channel.
                    val bitmap =
                        Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)
                    val canvas = Canvas(bitmap)
                    view.draw(canvas)
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    // Quality 10 on the 0 to 100 JPEG scale keeps the encoded string small at the
                    // cost of detail.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 10, byteArrayOutputStream)
                    Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.NO_WRAP)
                } else ""
            }
            4 -> (payload as EventQueue).let { eventQueue ->
                try {
                    Logger.logMessage(
                        eventQueue.accountConfig.accountId,
                        "Queuing daily events")
                    eventQueue.queueEvents(null, false)

                } catch (t: Throwable) {
                    Logger.logError(
                        eventQueue.accountConfig.accountId,
                        "Daily profile sync failed", t
                    )
                }
                null
            }
            5 -> ((payload as TaskDispatcher).target as PendingSync).let { pSync ->
                ((pSync.queue as EventQueue).session as DiskCacheSession).startSession(pSync.eventType)
                val eventQueue = pSync.queue as EventQueue
                eventQueue.prepare()
                eventQueue.send(
                    pSync.context, pSync.eventType, pSync.eventData as JSONObject
                )
                null
            }
            6 -> (payload as ProfileSyncer).let { profileSyncer ->
                ProfileSyncer.syncProfile(profileSyncer, profileSyncer.profile)
                null
            }
            7 -> (payload as Oe_2).let { task ->
                try {
                    // Copying into a new HashMap means removing the key below leaves the task's
                    // own map unchanged.
                    val mutableMap = HashMap(task.e_2 as Map<*, *>)
                    // The written settings lack this key; with account ID A1 and c_2 of x the
                    // target name is Product_Config_A1_x.
                    mutableMap.remove("fetch_min_interval_seconds")
                    (task.d as FileWriter2).writeJson(
                        JSONObject(mutableMap),
                        "Product_Config_" + (task.b as AccountConfig).accountId + "_" + (task.c_2 as String),
                        "config_settings.json"
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.logMessage(
                        ProductConfigTags.logTag(task.b as AccountConfig),
                        "UpdateConfigToFile failed: " + e.localizedMessage
                    )
                    // Failure returns false from call, and success returns true.
                    return false
                }

                return true
            }
            8 -> (payload as CacheJournal).let { journal ->
                synchronized(journal) {
                    // Only a journal with an open stream is trimmed, and the lock on the journal
                    // keeps other users out meanwhile.
                    if (journal.outputStream != null) {
                        journal.trim()
                        if (journal.isRebuildRequired()) {
                            journal.rebuild()
                            // The pending count restarts at zero only when a rebuild has happened.
                            journal.pendingCount = 0
                        }
                    }
                }
                null
            }
            9 -> w2((payload as SessionHost).state)
            else -> (payload as ClientRequest).let {
                // Readiness, initialization and the worker thread are checked in that order; when
                // all pass, error throws IllegalStateException, so this branch never returns a
                // value.
                it.service.ensureReady()
                val worker = it.service.worker
                Preconditions.checkInitialized(worker)
                worker.checkOnWorkerThread()
                error("Unexpected call on client side")
            }
        }
    }
}
