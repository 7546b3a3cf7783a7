/*
 * Packs many unrelated roles into one class: each constructor sets the immutable kind and fills
 * the public payload and extra fields, and each interface method casts those two fields to the
 * types it needs. This covers an advertising-id client, an identity-key repository, an
 * install-referrer listener, an OkHttp-to-Retrofit callback bridge, task continuations, DAO clears
 * and reads, hardware-id lookup, and a toString builder. No method checks kind, so calling a
 * method on a holder built for another role fails with ClassCastException or NullPointerException.
 * The companion object adds static helpers: decoding animated images, finding the active session
 * holder through ReferralManager, and testing for the "bnc_no_value" sentinel.
 */
package app.install

import com.clevertap.android.sdk.CleverTapInstanceConfig as AccountConfig
import account.DeviceState
import account.IdentityDefaults
import account.IdentityMatcher
import account.StorageHelper
import advertising.AdvertisingInfo
import agent.UserAgentLoader
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.os.BaseBundle
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View

import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.room.util.performSuspending
import androidx.viewbinding.ViewBinding

import cache.EntryDaoImpl
import cache.StateDaoImpl
import callbacks.TaskCallbacks
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.internal.measurement.C
import com.google.android.gms.internal.measurement.o_2
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.messaging.p_2
import decoding.HeaderListener
import deeplink.InitListener
import errors.LinkError
import identity.IdentityRepo
import identity.IdentitySet
import idinfo.IdInfoSource
import idservice.ApiIdClient
import idservice.ServiceIdClient

import io.supercharge.shimmerlayout.ShimmerLayout

import java.io.IOException
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import java.util.regex.Pattern

import keys.ClassTripleKey
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import location.LocationClientImpl
import logging.LoggerHolder as Logs
import media.DrawableResource
import notifications.NotificationInfoDao
import app.dispatch3.StickyNotificationInfoDao
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import options.DecodeOptions

import org.json.JSONObject

import prefs.PrefHelper
import queries.QueryBlocks
import reads.ReadBlocks
import referral.HardwareId
import referral.ProcessLock
import referral.ReferralLog
import referral.ReferralManager
import referral.UserAgentCallback
import referrer.ReferrerResult
import results.ResultForwarder
import retrofit2.OkHttpCall
import retrofit2.Utils
import routing.DeepLinkRouter
import rpc.RpcClient
import rpc.RpcContinuation
import rpc.RpcExecutor
import store.NameDaoImpl
import sync.ChainStep
import sync.TaskChain
import validation.ValidationResults
import validation.ValidationStack

/**
 * Shared holder whose behaviour depends on [kind]; [payload] and [extra] carry the objects used for that kind.
 */
class MultiTypeHolder : Callback, SuccessContinuation<Any?, Any?>, ViewBinding, InstallReferrerStateListener,
    Continuation<Any?, Any?>, IdentityRepo, C, IdInfoSource, InitListener, RemoteCall<Any, Any> {
    /**
     * Kind 17 builds an API client plus the shared ServiceIdClient. Every other kind keeps the
     * context in extra and starts with an AdvertisingInfo holding no id and limitTracking 0, which
     * getHardwareId later reads through getActiveSession.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            17 -> {
                payload = ApiIdClient(context, com.google.android.gms.common.f.b)
                // Locking on the class object makes the null check and the creation one atomic
                // step, so holders built at the same time on different threads share a single
                // instance.
                extra = synchronized(ServiceIdClient::class.java) {
                    if (ServiceIdClient.instance == null) {
                        ServiceIdClient.instance = ServiceIdClient(context.applicationContext)
                    }
                    ServiceIdClient.instance
                }
            }
            else -> {
                extra = context
                val info = AdvertisingInfo()
                info.advertisingId = null
                info.limitTracking = 0
                payload = info
            }
        }
    }

    /**
     * Works only for kind 17 holders, whose payload is the ApiIdClient. It attaches a
     * TaskCallbacks that wraps this holder to the client's task through h and returns the task
     * that h produces.
     */
    override fun resolveTask(): Task<*> {
        val task = (payload as ApiIdClient).resolveTask()
        val callbacks = TaskCallbacks(this, 14)
        return (task as ze.q_2<*>).h(ze.k_2.a, callbacks)
    }

    /**
     * Primary object for the current kind; its runtime type changes with kind, so every reader
     * casts it.
     */
    @JvmField
    var payload: Any? = null

    /**
     * Secondary object for the kind, such as a Context, an account config, a call or a key string.
     */
    @JvmField
    var extra: Any? = null

    /**
     * Leaves payload and extra null, so the caller must assign them before calling any method that
     * casts them.
     */
    constructor(type: Int) {
        kind = type
    }

    constructor(type: Int, part1: Any?, part2: Any?) {
        kind = type
        payload = part1
        extra = part2
    }

    /**
     * Kinds 4 and 7 hold a ConstraintLayout and a MaterialTextView. Every other kind is cast to
     * ShimmerLayout, so any other view type in payload throws here.
     */
    override fun getRoot(): View {
        return when (kind) {
            4 -> payload as ConstraintLayout
            7 -> payload as MaterialTextView
            else -> payload as ShimmerLayout
        }
    }

    override fun configuration() = payload as IdentitySet

    /**
     * Kind 13 is a toString builder: payload collects "name=value" strings, and extra is the
     * object whose simple class name heads the output.
     */
    constructor(part2: Any?) {
        kind = 13
        payload = ArrayList<Any>()
        extra = part2
    }

    /**
     * The value comes first and the name second, so addParam(5, "size") stores "size=5"; a null
     * value gives "size=null".
     */
    fun addParam(param: Any?, text: String?) {
        (payload as ArrayList<String>).add("$text=$param")
    }

    /**
     * For kind 13 this yields, for example, "Foo{size=5, id=x}", or "Foo{}" when no params were
     * added. Every other kind falls back to the default Object text.
     */
    override fun toString(): String {
        if (kind == 13) {
            val sb = StringBuilder(100)
            sb.append(extra!!.javaClass.simpleName)
            sb.append('{')
            val arrayList = payload as ArrayList<String?>
            val size = arrayList.size
            for (i in 0 until size) {
                sb.append(arrayList[i])
                // The separator goes only between entries, so no trailing comma follows the last
                // one.
                if (i < size - 1) {
                    sb.append(", ")
                }
            }
            sb.append('}')
            return sb.toString()
        }
        return super.toString()
    }

    /**
     * Fixed at construction; it decides which casts the other methods expect payload and extra to
     * survive.
     */
    @JvmField
    val kind: Int

    /**
     * The order is swapped compared with the three-argument constructor: part1 goes to extra and
     * part2 goes to payload.
     */
    constructor(type: Int, part1: Any?, part2: Any?, part3: Boolean) {
        kind = type
        extra = part1
        payload = part2
    }

    /**
     * Kind 2 starts with an empty AtomicReference in payload and an empty ArrayMap in extra; put
     * uses that map as a cache keyed by class triples.
     */
    constructor() {
        kind = 2
        payload = AtomicReference<Any>()
        extra = ArrayMap<Any, Any>()
    }

    /**
     * Kind 22 stores only the string, and extra stays null.
     */
    constructor(type: String) {
        kind = 22
        payload = type
    }

    constructor(notificationInfoDao: NotificationInfoDao, stickyNotificationInfoDao: StickyNotificationInfoDao) {
        kind = 11
        payload = notificationInfoDao
        extra = stickyNotificationInfoDao
    }

    /**
     * Kind 12 chooses the active identity keys. Saved preferences win over config keys, and config
     * keys win over IdentityDefaults.KEYS.
     */
    constructor(context: Context, config: AccountConfig, deviceState: DeviceState, validationStack: ValidationStack) {
        kind = 12
        extra = config
        // The saved value is a comma-separated key list stored per account, read as an empty
        // string when nothing was saved, so "Email,Phone" splits into two entries.
        val cached = StorageHelper.getStringFromPrefs(context, config, "SP_KEY_PROFILE_IDENTITIES", "")
        config.log("ON_USER_LOGIN", "getCachedIdentityKeysForAccount:$cached")
        val prefSet = IdentitySet(Pattern.compile(",").split(cached))
        config.log("ON_USER_LOGIN", "ConfigurableIdentityRepoPrefIdentitySet [$prefSet]")
        val configSet = IdentitySet(config.identityKeys)
        config.log("ON_USER_LOGIN", "ConfigurableIdentityRepoConfigIdentitySet [$configSet]")
        val prefKeys = prefSet.keys
        val prefEmpty = prefKeys.isEmpty()
        val configKeys = configSet.keys
        // An error is pushed only when both sources are non-empty and differ; if either one is
        // empty, no conflict is reported.
        if (!prefEmpty && !configKeys.isEmpty() && prefSet != configSet) {
            validationStack.push(ValidationResults.create(arrayOf<String>(), 531, -1))
            config.log(
                "ON_USER_LOGIN",
                "ConfigurableIdentityRepopushing error due to mismatch [Pref:$prefSet], [Config:$configSet]"
            )
        } else {
            config.log(
                "ON_USER_LOGIN",
                "ConfigurableIdentityRepoNo error found while comparing [Pref:$prefSet], [Config:$configSet]"
            )
        }
        // For example, with saved {Email} and config {Phone}, the mismatch error is pushed and
        // {Email} still becomes active.
        if (!prefKeys.isEmpty()) {
            payload = prefSet
            config.log("ON_USER_LOGIN", "ConfigurableIdentityRepoIdentity Set activated from Pref[${payload as IdentitySet}]")
        } else if (!configKeys.isEmpty()) {
            payload = configSet
            config.log("ON_USER_LOGIN", "ConfigurableIdentityRepoIdentity Set activated from Config[${payload as IdentitySet}]")
        } else {
            payload = IdentitySet(IdentityDefaults.KEYS)
            config.log("ON_USER_LOGIN", "ConfigurableIdentityRepoIdentity Set activated from Default[${payload as IdentitySet}]")
        }
        // Keys are written only when nothing was saved. The first run records whichever set became
        // active, and later runs read it back as the winning preference set.
        if (prefKeys.isEmpty()) {
            val keys = (payload as IdentitySet).toString()
            StorageHelper.persist(
                StorageHelper.getPreferences(context).edit()
                    .putString(StorageHelper.storageKeyWithSuffix(config, "SP_KEY_PROFILE_IDENTITIES"), keys)
            )
            config.log("ON_USER_LOGIN", "saveIdentityKeysForAccount:$keys")
            config.log("ON_USER_LOGIN", "ConfigurableIdentityRepoSaving Identity Keys in Pref[$keys]")
        }
    }

    /**
     * Checks the key against the active set through IdentityMatcher and logs the answer under
     * ON_USER_LOGIN.
     */
    override fun checkIdentity(key: String): Boolean {
        val isIdentity = IdentityMatcher.contains((payload as IdentitySet).keys, key)
        (extra as AccountConfig).log("ON_USER_LOGIN", "ConfigurableIdentityRepo" + "isIdentity [Key: $key ," +
                " Value: $isIdentity]")
        return isIdentity
    }

    /**
     * Payload is the deferred that waiters suspend on, and extra is the referrer client. A
     * response code of 0 is the library's OK code; any other code completes the deferred with
     * null.
     */
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        ReferralLog.warn("Caught getGooglePlayStoreReferrerDetails onInstallReferrerSetupFinished response code: $responseCode")
        val client = extra as InstallReferrerClient
        val deferred = payload as CompletableDeferred<ReferrerResult?>
        var result: ReferrerResult? = null
        if (responseCode == 0) {
            try {
                val details: ReferrerDetails = client.installReferrer
                val bundle: BaseBundle = details.a
                // Bundle.getLong returns 0 when the key is absent, so missing timestamps show up
                // as zero, not as an error.
                val beginSeconds = bundle.getLong("install_begin_timestamp_seconds")
                val referrer = bundle.getString("install_referrer")
                val clickSeconds = bundle.getLong("referrer_click_timestamp_seconds")
                result = ReferrerResult(beginSeconds, clickSeconds, "PlayStore", referrer, true)
            } catch (e: Exception) {
                ReferralLog.warn("Caught getGooglePlayStoreReferrerDetails installReferrer exception: $e")
            }
            // This runs even after the exception, so waiters get null and never stay suspended.
            deferred.complete(result)
        } else {
            deferred.complete(null)
        }
        // The connection is closed after every setup result, whether it succeeded or failed.
        client.endConnection()
    }

    /**
     * If the setup callback already completed the deferred, this does nothing; otherwise it
     * completes with null so waiters resume.
     */
    override fun onInstallReferrerServiceDisconnected() {
        val deferred = payload as CompletableDeferred<ReferrerResult?>
        if (!deferred.isCompleted) {
            deferred.complete(null)
        }
    }

    /**
     * Bridges OkHttp to Retrofit, with payload as the Retrofit callback and extra as the
     * OkHttpCall passed back to it.
     */
    override fun onFailure(call: Call, e: IOException) {
        try {
            (payload as retrofit2.Callback<Any?>).onFailure(extra as OkHttpCall<Any?>, e)
        } catch (t: Throwable) {
            // Fatal errors are rethrown. Any other exception from the callback is printed so it
            // does not escape into OkHttp's dispatcher.
            Utils.throwIfFatal(t)
            t.printStackTrace()
        }
    }

    override fun onResponse(call: Call, response: Response) {
        val callback = payload as retrofit2.Callback<Any?>
        val okHttpCall = extra as OkHttpCall<Any?>
        val parsed: retrofit2.Response<Any?>
        try {
            // If parsing throws, the failure goes to onFailure and the method returns, so
            // onResponse is never called for that response.
            parsed = okHttpCall.parseResponse(response)
        } catch (e: Throwable) {
            Utils.throwIfFatal(e)
            try {
                callback.onFailure(okHttpCall, e)
            } catch (t: Throwable) {
                Utils.throwIfFatal(t)
                t.printStackTrace()
            }
            return
        }
        try {
            callback.onResponse(okHttpCall, parsed)
        } catch (t: Throwable) {
            Utils.throwIfFatal(t)
            t.printStackTrace()
        }
    }

    /**
     * Payload must be a p_2 and extra the String key. The key is passed to v together with the
     * value and is set to true in the e map of the returned object.
     */
    override fun f(value: o_2): p_2 {
        val copy = (payload as p_2).t()
        val key = extra as String
        copy.v(key, value)
        (copy.e as HashMap<Any?, Any?>)[key] = true
        return copy
    }

    override fun onInitFinished(params: JSONObject?, error: LinkError?) {
        val root = Logs.root
        // The message is built and logged only when at least one tree is planted.
        if (Logs.trees.isNotEmpty()) {
            root.log(2, null, "onNewIntent $params")
        }
        // Routing uses payload as the router and extra as the intent that started the deep link.
        DeepLinkRouter.route(payload as DeepLinkRouter, params, extra as Intent)
    }

    /**
     * The Boolean result and this holder are wrapped in a ChainStep and handed to p on the current
     * step of the TaskChain kept in extra.
     */
    override fun then(result: Any?): Task<Any?> {
        val flag = result as Boolean
        return (extra as TaskChain).current.p(ChainStep(0, this, flag))
    }

    suspend fun clearAll() {
        val entryDao = payload as EntryDaoImpl
        // Each delete runs as its own writable transaction, in sequence. If the second one fails,
        // the first stays cleared.
        performSuspending(entryDao.database, false, true, QueryBlocks(24))
        val stateDao = extra as StateDaoImpl
        performSuspending(stateDao.database, false, true, QueryBlocks(26))
    }

    /**
     * Returns the task unchanged unless l() is true and its Bundle result contains
     * "google.messenger"; in that case the Bundle in extra is sent again through the RpcClient and
     * the chained task is returned.
     */
    override fun then(task: Task<Any?>): Any? {
        val rpc = payload as RpcClient
        if (!task.l()) {
            return task
        }
        val bundle = task.j() as Bundle?
        return if (bundle != null && bundle.containsKey("google.messenger")) {
            rpc.send(extra as Bundle).m(RpcExecutor.INSTANCE, RpcContinuation.INSTANCE)
        } else {
            task
        }
    }

    /**
     * Falls back to "bnc_no_value" when there is no context, when the package lookup throws, or
     * when the version name is null or empty.
     */
    fun getAppVersion(): String {
        val context = extra as Context?
        val versionName: String? = if (context != null) {
            try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            } catch (e: Exception) {
                ReferralLog.error("Caught Exception, error obtaining AppVersion " + e.message)
                ""
            }
        } else {
            ""
        }
        return if (TextUtils.isEmpty(versionName)) "bnc_no_value" else versionName!!
    }

    suspend fun readCombined(): String {
        val dao = payload as NameDaoImpl
        // Runs as a read-only query without a transaction.
        val rows = performSuspending(dao.database, true, false, ReadBlocks(15))
        // Joins the rows with the default separator, then strips every space
        return (rows as Iterable<*>).joinToString(transform = QueryBlocks(29)).replace(" ", "", false)
    }

    /**
     * Uses android_id only when the active session has no advertising id. Otherwise it uses a
     * random UUID kept in prefs and marks the result as not real.
     */
    fun getHardwareId(): HardwareId {
        val hardwareId = HardwareId()
        hardwareId.isReal = true
        hardwareId.value = "bnc_no_value"
        // Needs ReferralManager to be set up with a device info holder; if getActiveSession
        // returns null, this throws.
        val empty = TextUtils.isEmpty((getActiveSession()!!.payload as AdvertisingInfo).advertisingId)
        val context = extra as Context?
        var id: String? = if (context != null && empty) {
            Settings.Secure.getString(context.contentResolver, "android_id")
        } else {
            null
        }
        // The UUID is generated once and then reused from prefs, so repeated calls return the same
        // fallback id.
        if (id == null) {
            id = PrefHelper.getInstance(context).getString("bnc_randomly_generated_uuid")
            if (TextUtils.isEmpty(id) || id == "bnc_no_value") {
                id = UUID.randomUUID().toString()
                PrefHelper.getInstance(context).setString("bnc_randomly_generated_uuid", id)
            }
            hardwareId.isReal = false
        }
        hardwareId.value = id
        return hardwareId
    }

    /**
     * Payload is the geofencing request and extra is the PendingIntent; the outcome reaches the
     * completion source through ResultForwarder.
     */
    override fun accept(client: Any, source: Any) {
        val locationClient = client as LocationClientImpl
        val completionSource = source as TaskCompletionSource<*>
        val forwarder = ResultForwarder(completionSource, 20)
        locationClient.addGeofences(payload as GeofencingRequest, extra as PendingIntent, forwarder)
    }

    fun put(first: Class<*>?, second: Class<*>?, third: Class<*>?, list: List<*>?) {
        val cache = extra as ArrayMap<ClassTripleKey, List<*>?>
        // ArrayMap is not thread-safe, so writes lock the map itself; a null list is stored as a
        // value like any other.
        synchronized(cache) {
            cache.put(ClassTripleKey(first, second, third), list)
        }
    }

    fun setPostUserAgent(params: JSONObject) {
        ReferralLog.debug("setPostUserAgent " + Thread.currentThread().name)
        try {
            // With a cached user agent, the value is added, the queue's user-agent lock is
            // released and the next request runs synchronously.
            if (!TextUtils.isEmpty(ReferralManager.userAgent)) {
                ReferralLog.debug("userAgent was cached: " + ReferralManager.userAgent)
                params.put("user_agent", ReferralManager.userAgent)
                ReferralManager.getInstance().requestQueue.unlock(ProcessLock.USER_AGENT_STRING_LOCK)
                ReferralManager.getInstance().requestQueue.processNext("setPostUserAgent")
                return
            }
            val context = extra as Context?
            val callback = UserAgentCallback(params, 0)
            // When nothing is cached, loading moves to the Default dispatcher, and
            // UserAgentCallback receives the same params object.
            Ei.B_2.C(UserAgentLoader(context, null), Dispatchers.Default, callback)
        } catch (e: Exception) {
            ReferralLog.warn("Caught exception trying to set userAgent " + e.message)
        }
    }

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun decodeAnimated(
            source: ImageDecoder.Source,
            width: Int,
            height: Int,
            options: DecodeOptions
        ): DrawableResource {
            // HeaderListener receives the target size and options, which apply while the image is
            // being decoded.
            val drawable: Drawable = ImageDecoder.decodeDrawable(source, HeaderListener(width, height, options))
            // Static images are rejected with IOException, so callers only ever receive an
            // AnimatedImageDrawable wrapped in the resource.
            if (drawable !is AnimatedImageDrawable) {
                throw IOException("Received unexpected drawable type for animated image, failing: $drawable")
            }
            return DrawableResource(drawable, 1)
        }

        @JvmStatic
        fun getActiveSession(): MultiTypeHolder? {
            // Returns null when ReferralManager has no instance; otherwise returns its deviceInfo
            // holder, which may itself be null.
            val manager = ReferralManager.getInstance() ?: return null
            return manager.deviceInfo
        }

        /**
         * True for null, for "", and for the "bnc_no_value" sentinel used by getAppVersion and
         * getHardwareId.
         */
        @JvmStatic
        fun isNoValue(value: String?): Boolean {
            return TextUtils.isEmpty(value) || value == "bnc_no_value"
        }
    }
}
