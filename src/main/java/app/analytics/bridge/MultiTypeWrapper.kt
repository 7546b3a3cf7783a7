/*
 * Wraps one untyped value in `object` alongside an Int `type`, and each method casts `object` to
 * the kind of value it expects. The cases include an analytics client with plugins, a services
 * object that builds people profile messages, a Bundle of push parameters, a consent priority
 * EnumMap, a pattern cache, a push provider, a location client, a route set and a digest buffer.
 * The constructor chosen fixes `type` and usually `object`. `type` chooses the branch in identify,
 * toString and create. Elsewhere the caller must call only the methods that match what `object`
 * holds, or the cast throws. The Bundle, EnumMap, route set and ByteBuffer are changed in place,
 * and several methods lock on shared objects.
 */
package app.analytics.bridge

import android.app.PendingIntent
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.location.Location
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.util.Log
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.ads.Oe_2
import com.google.android.gms.location.LocationListener
import com.segment.analytics.kotlin.core.IdentifyEvent
import com.segment.analytics.kotlin.core.TrackEvent
import com.tonyodev.fetch2.database.DownloadInfo
import java.io.IOException
import java.lang.reflect.Type
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Arrays
import java.util.EnumMap
import java.util.LinkedHashSet
import java.util.MissingFormatArgumentException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonObject
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import analytics.plugins.EventTiming
import analytics.plugins.IdentifyTraitsPlugin
import analytics.plugins.LifecyclePlugin
import analytics.plugins.SuperPropertiesPlugin
import app.analytics5.AnalyticsClient
import app.analytics5.AnalyticsTraits
import app.analytics5.IdentifyTraitsTask
import app.analytics5.IdentifyUserTask
import app.binding.ServiceBinding
import app.builtins.SerializerBuiltins
import app.cache.CacheKeyUpdater
import app.calls.ListenerNotifier
import app.calls.RemoteCallTask
import app.calls.StatusResultHolder
import app.completion.TaskCompletion
import app.context.ContextHolder
import app.core.Page
import coroutines.CoroutineLauncher
import app.coroutines.TaskScope
import app.dispatch.DispatchContext
import app.feed.components.ContentFeedbackComponent
import app.feed.components.LinkClickListener
import app.flags.FeatureFlagsController
import app.fonts.TypefaceCallback
import app.handlers.RootDeepLinkHandler
import app.http.NetworkRequest
import app.http.NetworkRoute
import app.jsonconfig.AnalyticsJson
import app.jsonformat.JsonCodec
import app.jsonformat.JsonElements
import app.lifecycle.AppServices
import app.lifecycle.IdentityMessage
import app.links.DeepLinkResolveApi
import app.location.LocationClient
import app.location.LocationUpdateRequest
import app.logging.FtueConverters
import app.logs.AppLogger
import app.measurement.ConsentSource
import app.measurement.ConsentType
import app.measurement.NetworkResponseCallback
import app.measurement.UploadHandler
import app.offers.OfferBinding
import app.phonemeta.PatternDescriptor
import app.pool.PooledConnections
import app.productconfig.ProductConfigManager
import app.push.AccountInstance
import app.push.CallbackManager
import app.push.InAppFrequencyCounter
import app.push.PushConfig
import app.push.PushProvider
import app.push.StateHolder
import app.reflection.TypeProvider
import app.reporting.TrackingUtils
import app.requests.RequestWrapper
import results.ResultUtils
import app.routing.RequestSource
import app.scheduling.TaskScheduler
import app.serialization.LinkedMapSerializer
import app.serialization.SerializationPlatform
import generated.StringSerializer
import app.serializers.MissingSerializerException
import app.services.ServiceFactory
import app.services.ServiceSupplier
import app.factory.QrCallbackHandler
import app.status.StatusCallback
import app.tasks.SuccessListener
import app.text.StringConcat
import app.tracking.TrackingOptions
import app.update.DirectorySizeCalculator

class MultiTypeWrapper : FooterBase,
    OfferBinding,
    ContentFeedbackComponent,
    TypefaceCallback, TypeProvider, CacheKeyUpdater, RequestSource, ServiceSupplier, RemoteCallTask,
    ListenerNotifier, StatusResultHolder, NetworkResponseCallback, SuccessListener {

    /**
     * The middle argument is never stored; this constructor and the next assign type and object
     * exactly as given, skipping the per-type defaults of the single-Int constructor.
     */
    constructor(type: Int, ignored: Any?, value: Any?) {
        this.type = type
        this.`object` = value
    }

    constructor(value: Any?, type: Int) {
        this.type = type
        this.`object` = value
    }

    /**
     * Looks up the super properties plugin on the analytics client held in object; requireNotNull
     * throws when the plugin is not installed, which registerProperties turns into a reported
     * exception.
     */
    fun getProfile(): SuperPropertiesPlugin {
        val analyticsClient = `object` as AnalyticsClient
        return requireNotNull(analyticsClient.findPlugin(SuperPropertiesPlugin::class)) as SuperPropertiesPlugin
    }

    /**
     * Each entry overwrites any existing super property with the same key, and save runs once
     * after the whole merge rather than per entry.
     */
    fun registerProperties(properties: Map<String, Any?>) {
        try {
            val superPropsPlugin = getProfile()
            for ((key, value) in properties) {
                superPropsPlugin.superProperties.put(key, value)
            }
            superPropsPlugin.save()
        } catch (e: Exception) {
            // Any failure, including a missing plugin or an object of the wrong kind, is reported
            // here and never reaches the caller.
            TrackingUtils.reportException(BUG_TYPE_CORE_EXCEPTION, "high", "BhaskarAnalytics failure", e)
        }
    }

    /**
     * Sends traits only when the traits plugin's collectTraits returns a non-empty map; an empty
     * result sends nothing.
     */
    fun identifyTraits(traits: Map<String, Any?>) {
        try {
            val client = `object` as AnalyticsClient
            val traitsPlugin = requireNotNull(client.findPlugin(IdentifyTraitsPlugin::class)) as IdentifyTraitsPlugin
            val traitsMap = traitsPlugin.collectTraits(traits)
            if (traitsMap.isNotEmpty()) {
                val analytics = `object` as AnalyticsClient
                val module = AnalyticsJson.json.serializersModule
                val keySerializer = StringSerializer
                val valueType = Any::class
                // Values are typed as Any, so they need the contextual serializer registered for
                // Any; without one the thrown exception is caught below and reported, and no
                // identify is sent.
                val serializer: KSerializer<*>? = module.getContextual(valueType, emptyList())
                if (serializer == null) {
                    throw MissingSerializerException(SerializationPlatform.notRegisteredMessage(valueType))
                }
                // Keys use the string serializer and values the nullable contextual one, so null
                // trait values encode as JSON null.
                val mapSerializer = LinkedMapSerializer(keySerializer, SerializerBuiltins.nullable(serializer))
                val traitsJson: JsonObject =
                    JsonElements.asJsonObject(JsonCodec.Default.encodeToJsonElement(mapSerializer, traitsMap))
                val scopeHolder = analytics.scopeHolder
                CoroutineLauncher.launch(
                    2,
                    scopeHolder.dispatcher as DispatchContext,
                    scopeHolder.scope as TaskScope,
                    IdentifyTraitsTask(analytics, traitsJson, null)
                )
                // The launched task and this event receive the same traitsJson; the event's user
                // id is empty, so only traits travel with it.
                analytics.process(IdentifyEvent("", traitsJson), null)
            }
        } catch (e: Exception) {
            TrackingUtils.reportException(BUG_TYPE_CORE_EXCEPTION, "high", "BhaskarAnalytics failure", e)
        }
    }

    /**
     * The lifecycle plugin holds timedEvents, which trackEvent reads to measure event durations.
     */
    fun getTimingTracker(): LifecyclePlugin {
        val analyticsClient = `object` as AnalyticsClient
        return requireNotNull(analyticsClient.findPlugin(LifecyclePlugin::class)) as LifecyclePlugin
    }

    /**
     * Type 2 treats object as the analytics client; every other type treats it as the services
     * object, where only a distinct id equal to the events distinct id reaches sendIdentify.
     */
    fun identify(userId: String?) {
        when (type) {
            2 -> {
                val analyticsClient = `object` as AnalyticsClient
                // Repeating the current id sends nothing: with stored id "u1", identify("u1") is
                // skipped while identify("u2") launches IdentifyUserTask and processes an
                // IdentifyEvent.
                if (userId != null && analyticsClient.userInfo.userId != userId) {
                    val client = `object` as AnalyticsClient
                    val traits = AnalyticsTraits.EMPTY
                    val scopeHolder = client.scopeHolder
                    CoroutineLauncher.launch(
                        2,
                        scopeHolder.dispatcher as DispatchContext,
                        scopeHolder.scope as TaskScope,
                        IdentifyUserTask(client, userId!!, traits, null)
                    )
                    client.process(IdentifyEvent(userId, traits), null)
                }
            }

            else -> {
                val api = `object` as AppServices
                // When opted out nothing is logged or sent; otherwise the deprecation warning is
                // logged on every call, before the id is checked.
                if (!api.hasOptedOut()) {
                    FtueConverters.warn(
                        "MixpanelAPI.API",
                        "People.identify() is deprecated and calling it is no longer necessary, please use MixpanelAPI.identify() and set 'usePeople' to true instead"
                    )
                    if (userId == null) {
                        FtueConverters.error(
                            "MixpanelAPI.API",
                            "Can't identify with null distinct_id."
                        )
                    } else if (userId != api.persistentIdentity.getEventsDistinctId()) {
                        FtueConverters.warn(
                            "MixpanelAPI.API",
                            "Identifying with a distinct_id different from the one being set by MixpanelAPI.identify() is not supported."
                        )
                    } else {
                        sendIdentify(userId)
                    }
                }
            }
        }

    }

    /**
     * The event carries an EventTiming only when a start time was recorded for the same name;
     * otherwise time stays null.
     */
    fun trackEvent(eventName: String, properties: Map<String, Any?>) {
        try {
            val client = `object` as AnalyticsClient
            var time: EventTiming? = null
            val module = AnalyticsJson.json.serializersModule
            val keySerializer = StringSerializer
            val valueType = Any::class
            // Because the serializer is resolved before timedEvents is touched, a missing
            // serializer leaves any recorded start time in the map.
            val serializer: KSerializer<*>? = module.getContextual(valueType, emptyList())
            if (serializer == null) {
                throw MissingSerializerException(SerializationPlatform.notRegisteredMessage(valueType))
            }
            val mapSerializer = LinkedMapSerializer(keySerializer, SerializerBuiltins.nullable(serializer))
            val timingTracker = getTimingTracker()
            // Removing the entry means a timed event is measured once; a second trackEvent with
            // the same name carries no timing.
            val startTime = timingTracker.timedEvents.remove(eventName) as Long? // pick start time
            val duration = if (startTime != null) System.currentTimeMillis() - startTime else null
            if (duration != null) {
                time = EventTiming(timingTracker, duration)
            }
            val propertiesJson: JsonObject =
                JsonElements.asJsonObject(JsonCodec.Default.encodeToJsonElement(mapSerializer, properties))

            client.process(TrackEvent(eventName, propertiesJson), time)
        } catch (e: Exception) {
            TrackingUtils.reportException(BUG_TYPE_CORE_EXCEPTION, "high", "BhaskarAnalytics failure", e)
        }
    }

    /**
     * Builds the envelope for one people update: the action key maps to obj, next to token,
     * current time in ms, the persisted flag and the session metadata. Example: ("$add", {"x":1})
     * yields {"$add":{"x":1},"$token":…}.
     */
    @Throws(JSONException::class)
    fun buildPeopleMessage(obj: Any?, actionType: String): JSONObject {
        val message = JSONObject()
        val identity = (`object` as AppServices).persistentIdentity
        // The identity lock makes the identitiesLoaded check and readIdentities run as one step,
        // so concurrent callers read identities once and see a consistent people id.
        val distinctId: String? = synchronized(identity) {
            if (!identity.identitiesLoaded) {
                identity.readIdentities()
            }
            identity.peopleDistinctId
        }
        val api = `object` as AppServices
        val deviceId = api.getAnonymousId()
        message.put(actionType, obj)
        message.put("\$token", api.token)
        message.put("\$time", System.currentTimeMillis())
        message.put("\$had_persisted_distinct_id", api.persistentIdentity.getHadPersistedDistinctId())
        // The device id and the distinct and user ids are written only when non-null, so missing
        // ids leave those keys out instead of putting null.
        if (deviceId != null) {
            message.put("\$device_id", deviceId)
        }
        if (distinctId != null) {
            message.put("\$distinct_id", distinctId)
            message.put("\$user_id", distinctId)
        }
        message.put("\$mp_metadata", api.sessionMetadata.getMetadataForPeople(false))
        return message
    }

    /**
     * Unlike setPeopleMap, the JSONObject is built outside the try, so only JSONException from
     * building the message is caught.
     */
    fun increment(propertiesMap: Map<*, *>?) {
        if ((`object` as AppServices).hasOptedOut()) {
            return
        }
        val obj = JSONObject(propertiesMap)
        try {
            AppServices.recordPeopleMessage(`object` as AppServices, buildPeopleMessage(obj, "\$add"))
        } catch (e: JSONException) {
            FtueConverters.errorWithCause(
                "MixpanelAPI.API",
                "Exception incrementing properties",
                e
            )
        }
    }

    /**
     * Stores the people distinct id under the same identity lock that buildPeopleMessage reads.
     * Later people messages therefore carry the new id, and the identity message then goes to the
     * worker.
     */
    fun sendIdentify(userId: String?) {
        synchronized((`object` as AppServices).persistentIdentity) {
            (`object` as AppServices).persistentIdentity.setPeopleDistinctId(userId)
        }
        val api = `object` as AppServices
        val identityMessage = IdentityMessage(userId, api.token)
        val dispatcher = api.messages
        // Message.obtain takes a message from the platform's pool rather than allocating a new
        // one.
        val message = Message.obtain()
        message.what = 4
        message.obj = identityMessage
        dispatcher.worker.runMessage(message)
    }

    /**
     * Starts from a copy of deviceInfo and overlays the caller's keys, so caller values win.
     * Example: deviceInfo {"a":1} and obj {"a":2,"b":3} give {"a":2,"b":3}.
     */
    fun setPeopleProperties(obj: JSONObject) {
        if ((`object` as AppServices).hasOptedOut()) {
            return
        }
        try {
            val sendProps: JSONObject = JSONObject((`object` as AppServices).deviceInfo)
            val iter = obj.keys()
            while (iter.hasNext()) {
                val key = iter.next()
                sendProps.put(key, obj[key])
            }
            AppServices.recordPeopleMessage(`object` as AppServices, buildPeopleMessage(sendProps, "\$set"))
        } catch (e: JSONException) {
            FtueConverters.errorWithCause(
                "MixpanelAPI.API",
                "Exception setting people properties",
                e
            )
        }
    }

    /**
     * A null map is logged and dropped; a NullPointerException from conversion or from
     * setPeopleProperties is logged as a null-key warning.
     */
    fun setPeopleMap(map: Map<*, *>?) {
        if ((`object` as AppServices).hasOptedOut()) {
            return
        } else if (map == null) {
            FtueConverters.error(
                "MixpanelAPI.API",
                "setMap does not accept null properties"
            )
        } else {
            try {
                val jsonObject = JSONObject(map)
                setPeopleProperties(jsonObject)
            } catch (e: NullPointerException) {
                FtueConverters.warn(
                    "MixpanelAPI.API",
                    "Can't have null keys in the properties of setMap!"
                )
            }
        }
    }

    /**
     * Unlike setPeopleMap, this sends the caller's properties under "$set_once" without merging
     * deviceInfo in.
     */
    fun setOnceProperties(props: Map<*, *>?) {
        if ((`object` as AppServices).hasOptedOut()) {
            return
        } else if (props == null) {
            FtueConverters.error(
                "MixpanelAPI.API",
                "setOnceMap does not accept null properties"
            )
        } else {
            try {
                val jsonObject = JSONObject(props)
                val api = `object` as AppServices
                if (!api.hasOptedOut()) {
                    try {
                        AppServices.recordPeopleMessage(api, buildPeopleMessage(jsonObject, "\$set_once"))
                    } catch (e: JSONException) {
                        // The exception is not passed to the log here, so its cause is not
                        // recorded.
                        FtueConverters.error("MixpanelAPI.API", "Exception setting people properties")
                    }
                }
            } catch (e: NullPointerException) {
                FtueConverters.warn(
                    "MixpanelAPI.API",
                    "Can't have null keys in the properties setOnceMap!"
                )
            }
        }
    }

    // Selects which of the wrapped behaviours this instance provides.
    val type: Int
    /**
     * Holds the wrapped value; its kind depends on the constructor and type, and it stays null
     * after the (type, bool) constructor.
     */
    var `object`: Any? = null

    /**
     * Leaves object null, so create throws IllegalStateException for any type other than 15, and
     * non-null casts elsewhere fail.
     */
    constructor(type: Int, bool: Boolean) {
        this.type = type
    }

    /**
     * Type 16 marks an instance that wraps a deep link resolver.
     */
    constructor(deepLinkResolveApi: DeepLinkResolveApi) {
        this.type = 16
        this.`object` = deepLinkResolveApi
    }

    /**
     * Gives each type its own default value: type 10 gets the pattern cache used by
     * matchesPattern, type 11 the route set used by markConnected, type 23 an empty consent map,
     * type 26 the digest buffer. Other types get a TrackingOptions.
     */
    constructor(type: Int) {
        this.type = type
        this.`object` = when (type) {
            9 -> PooledConnections(TaskScheduler.DEFAULT)
            10 -> QrCallbackHandler(10)
            11 -> LinkedHashSet<NetworkRoute>()
            13 -> ConcurrentHashMap<Any, Any>()
            PRIORITY -> EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
            // Four bytes hold exactly the one Int that updateDigest writes with putInt.
            26 -> ByteBuffer.allocate(4)
            else -> TrackingOptions.withFlags(TrackingOptions(true, true, false, false, 56), false, false, false, 31)
        }
    }

    /**
     * The EnumMap copy constructor keeps later setPriority calls from changing the caller's map.
     */
    constructor(map: EnumMap<ConsentType, ConsentSource>) {
        this.`object` = EnumMap(map)
        type = PRIORITY
    }

    /**
     * Translates a numeric code to a consent source: 30 gives INITIALIZATION, -10 MANIFEST, 0 and
     * -20 both API, -30 TCF, and anything else UNSET. Example: (q, -30) stores TCF for q.
     */
    fun setPriorityFromCode(q: ConsentType, i: Int) {
        val source: ConsentSource = when (i) {
            30 -> ConsentSource.INITIALIZATION
            -10 -> ConsentSource.MANIFEST
            0 -> ConsentSource.API
            -20 -> ConsentSource.API
            -30 -> ConsentSource.TCF
            else -> ConsentSource.UNSET
        }
        (this.`object` as EnumMap<ConsentType, ConsentSource>)[q] = source
    }

    fun setPriority(q: ConsentType, source: ConsentSource) {
        (this.`object` as EnumMap<ConsentType, ConsentSource>)[q] = source
    }

    /**
     * For priority instances, encodes "1" followed by one source code per ConsentType in
     * declaration order, using UNSET's code for missing entries. With two consent types the result
     * has three characters; parsePriorities reads this format back.
     */
    override fun toString(): String {
        if (type != PRIORITY) {
            return super.toString()
        }
        val sb = StringBuilder("1")
        for (consentType in ConsentType.values()) {
            sb.append(((`object` as EnumMap<ConsentType, ConsentSource>)[consentType] ?: ConsentSource.UNSET).code)
        }
        return sb.toString()
    }

    /**
     * Stores a copy of the bundle, so the push parameter methods below read a snapshot that later
     * changes to the caller's bundle cannot reach.
     */
    constructor(bundle: Bundle) {
        this.type = 12
        this.`object` = Bundle(bundle)
    }

    fun filterBundle(): Bundle {
        // keep only the analytics keys ("google.c.a.*") and the sender ("from")
        val filteredExtras = Bundle(`object` as Bundle)
        for (key in (`object` as Bundle).keySet()) {
            if (key.startsWith("google.c.a.") || key == "from") {
                continue
            }
            filteredExtras.remove(key)
        }
        return filteredExtras
    }

    /**
     * An empty pattern never matches. lookingAt tests only a prefix, so matches decides the
     * result. Example: with pattern \d{3}, "123" returns true, while "1234" passes lookingAt but
     * fails matches and returns false.
     */
    fun matchesPattern(charSequence: CharSequence, descriptor: PatternDescriptor): Boolean {
        val pattern = descriptor.pattern
        if (pattern.length != 0) {
            val matcher = (this.`object` as QrCallbackHandler).getPattern(pattern).matcher(charSequence)
            if (matcher.lookingAt()) {
                return matcher.matches()
            }
        }
        return false
    }

    fun getParam(key: String): String? {
        val bundle = `object` as Bundle
        var paramKey = key
        // Falls back to the long prefix only when the short-prefix key is absent. Example: a
        // missing "gcm.n.title" is looked up as "gcm.notification.title", and if neither exists
        // getString returns null.
        if (!bundle.containsKey(key) && key.startsWith(GCM_PREFIX)) {
            val alternateKey = if (!key.startsWith(GCM_PREFIX)) {
                key
            } else {
                key.replace(GCM_PREFIX, GCM_NOTIFICATION_PREFIX)
            }
            if (bundle.containsKey(alternateKey)) {
                paramKey = alternateKey
            }
        }
        return bundle.getString(paramKey)
    }

    /**
     * Checks in order: a plain value set by the sender, then a string resource named by key +
     * "_loc_key", formatted with arguments from key + "_loc_args" when that array is present.
     */
    fun getLocalizedString(resources: Resources, packageName: String, key: String): String? {
        val paramValue = getParam(key)
        if (!TextUtils.isEmpty(paramValue)) { // resource not localized, parameter set by sender
            return paramValue
        }

        // check if the resource was localized in sender's locale
        val locKey = getParam("${key}${GCM_LOC_KEY}")
        return if (!TextUtils.isEmpty(locKey)) {
            val resourceId = resources.getIdentifier(locKey, "string", packageName)
            // A resource id of 0 means no string with that name exists in packageName, so no
            // localized text is returned.
            if (resourceId == 0) {
                Log.w(
                    "NotificationParams", stripGcmPrefix("$key$GCM_LOC_KEY")
                            + " resource not found: " + key
                            + " Default value will be used."
                )
                return null
            }
            // Each array element becomes a format argument through optString. Example:
            // "gcm.n.body_loc_args" = ["3"] calls getString(id, "3").
            val locStrings = getJsonArrayParam("$key$GCM_LOC_ARGS")?.let { jsonArray ->
                Array(jsonArray.length()) { jsonArray.optString(it) }
            }
            if (locStrings == null) {
                resources.getString(resourceId)
            } else {
                try {
                    resources.getString(resourceId, *locStrings)
                } catch (e: MissingFormatArgumentException) {
                    Log.w(
                        "NotificationParams",
                        "Missing format argument for ${stripGcmPrefix(key)}: ${Arrays.toString(locStrings)} Default value will be used.",
                        e
                    )
                    null
                }
            }
        } else {
            null
        }
    }

    /**
     * A missing or empty value returns null, as does an unparsable one after a warning. Example:
     * "12" gives 12, while "1.5" gives null. A null key throws at key!!.
     */
    fun getIntParam(key: String?): Int? {
        val intString = getParam(key!!)
        return if (!TextUtils.isEmpty(intString)) {
            try {
                intString!!.toInt()
            } catch (e: NumberFormatException) {
                Log.w(
                    "NotificationParams",
                    "Couldn't parse value of " + stripGcmPrefix(key) + "(" + intString + ") into an int"
                )
                null
            }
        } else null
    }


    /**
     * Returns true only for "1" or a case-insensitive "true"; "yes", an empty value or a missing
     * key give false.
     */
    fun getBooleanParam(key: String?): Boolean {
        val paramStr = getParam(key!!)
        return "1" == paramStr || java.lang.Boolean.parseBoolean(paramStr)
    }

    /**
     * A missing or empty value returns null without a warning; only text that fails to parse as a
     * JSON array is logged.
     */
    fun getJsonArrayParam(key: String?): JSONArray? {
        val jsonArrayStr = getParam(key!!)
        if (!TextUtils.isEmpty(jsonArrayStr)) {
            return try {
                JSONArray(jsonArrayStr)
            } catch (e: JSONException) {
                Log.w(
                    "NotificationParams", "Malformed JSON for key "
                            + stripGcmPrefix(key)
                            + ": "
                            + jsonArrayStr
                            + ", falling back to default"
                )
                null
            }
        }
        return null
    }

    /**
     * Runs once the push provider's device id is ready; paramObject is ignored. It returns early
     * when no StateHolder is attached. Otherwise it creates the in-app frequency counter if
     * absent, starts feature flags and product config only when they have no device id yet, and
     * notifies the sync handler last.
     */
    override fun onSuccess(paramObject: Any?) {
        val pushProvider = `object` as PushProvider
        val builder = StringBuilder()
        val config = pushProvider.config
        val successTag = androidx.concurrent.futures.a_2.o(builder, config.accountId, ":async_deviceID")
        val successText = "DeviceID initialized successfully!" + Thread.currentThread()
        AppLogger.verbose(successTag, successText)
        val instance = AccountInstance.forConfig(pushProvider.context, config)
        val deviceID = pushProvider.getDeviceId()
        val state = instance.state
        val accountId = (state.config as PushConfig).accountId
        val controllerManager = state.delegate as StateHolder?
        if (controllerManager == null) {
            AppLogger.verbose(
                accountId + ":async_deviceID",
                "ControllerManager not set yet! Returning from deviceIDCreated()"
            )
            return
        }
        // The counter is created only once; later callbacks keep the existing instance.
        if (controllerManager.inAppCounter == null) {
            AppLogger.verbose(
                StringConcat.join(accountId, ":async_deviceID"),
                "Initializing InAppFC after Device ID Created = " + deviceID
            )
            val holder = instance.state
            val manager = holder.delegate as StateHolder
            val holderConfig = holder.config as PushConfig
            val context: Context = instance.context
            manager.inAppCounter = InAppFrequencyCounter(context, holderConfig, deviceID)
        }
        val featureFlags = (instance.state.delegate as StateHolder).delegate as FeatureFlagsController?
        if (featureFlags != null && TextUtils.isEmpty(featureFlags.deviceId)) {
            AppLogger.verbose(
                StringConcat.join(accountId, ":async_deviceID"),
                "Initializing Feature Flags after Device ID Created = " + deviceID
            )
            // Feature flags that are already initialized keep their state even when their device
            // id is empty.
            if (!featureFlags.initialized) {
                featureFlags.deviceId = deviceID
                featureFlags.initialize()
            }
        }
        val productConfigManager = (instance.state.delegate as StateHolder).productConfig as ProductConfigManager?

        if (productConfigManager != null) {
            val productConfigSettings: Oe_2 = productConfigManager.productConfigSettings
            if (TextUtils.isEmpty(productConfigSettings.c_2 as String?)) {
                AppLogger.verbose(
                    StringConcat.join(accountId, ":async_deviceID"),
                    "Initializing Product Config after Device ID Created = " + deviceID
                )
                // Product config starts only when the new device id is non-empty and it has not
                // started before; an empty id leaves it waiting.
                if (!productConfigManager.initialized.get() && !TextUtils.isEmpty(deviceID)) {
                    productConfigSettings.c_2 = deviceID
                    productConfigManager.initialize()
                }
            }
        }
        AppLogger.verbose(
            accountId + ":async_deviceID",
            "Got device id from DeviceInfo, notifying user profile initialized to SyncListener"
        )

        val callbackManager = instance.state.callbacks as CallbackManager
        // The profile-initialized notification is skipped when the provider returned no device id.
        if (deviceID != null) {
            callbackManager.syncHandler.notifyProfileInitialized()
        }
    }

    /**
     * Wraps the completion in a StatusCallback and checks that the location client is connected
     * before sending. The request carries the PendingIntent held in object, so that intent
     * receives the updates.
     */
    override fun connectAndRequest(client: Any?, task: Any?) {
        val locationClient = client as LocationClient
        val completion = task as TaskCompletion
        val statusCallback = StatusCallback(completion, 1)
        val binding = locationClient.connector.binding as ServiceBinding

        (binding.client as LocationClient).checkConnected()
        binding.service().send(
            LocationUpdateRequest(2, null, null, `object` as PendingIntent, null, statusCallback)
        )
    }

    /**
     * Passes the Status to ResultUtils with the TaskCompletion held in object; what counts as
     * success is decided there.
     */
    override fun setResult(paramR: Any?) {
        val status = paramR as Status
        ResultUtils.setResultOrException(status, null, `object` as TaskCompletion)
    }

    /**
     * The layout is recalculated only when updateTypeface reports that the typeface was applied.
     */
    override fun applyTypeface(typeface: Typeface) {
        val textHelper = `object` as LinkClickListener
        if (textHelper.updateTypeface(typeface)) {
            textHelper.recalculate(false)
        }
    }

    fun notifyDownloadInfo(downloadInfo: DownloadInfo) {
        val page = `object` as Page
        page.update(downloadInfo)
    }

    /**
     * Registers a RootDeepLinkHandler wrapping the new listener on the continuation and returns
     * that same listener to the caller.
     */
    override fun createSubscriber(referralContinuation: ReferralContinuation): Any {
        val deliveryListener = DeliveryListener(referralContinuation)
        referralContinuation.addListener(RootDeepLinkHandler(deliveryListener, 1))
        return deliveryListener
    }

    /**
     * All arguments go to the UploadHandler in object unchanged; none of them is checked here.
     */
    override fun onResponseError(
        name: String?,
        status: Int,
        error: IOException?,
        body: ByteArray?,
        headers: Map<String, List<String>>?
    ) {
        (`object` as UploadHandler).handleResponse(name, status, error, body, headers)
    }

    /**
     * Delivers the Location held in object to the listener passed in, so every listener given
     * receives the same stored location.
     */
    override fun deliverLocation(paramObject: Any?) {
        val locationListener = paramObject as LocationListener
        locationListener.onLocationChanged(`object` as Location)
    }

    /**
     * A null value leaves the digest untouched, including bytes. Otherwise the digest receives
     * bytes and then the Int as four big-endian bytes; example: 1 adds 00 00 00 01.
     */
    override fun updateDigest(bytes: ByteArray, value: Any?, messageDigest: MessageDigest) {
        val num = value as Int?
        num?.let {
            messageDigest.update(bytes)
            // The shared buffer is locked, and its position is reset to 0 so that each putInt
            // overwrites the same four bytes instead of overflowing.
            synchronized(`object` as ByteBuffer) {
                (`object` as ByteBuffer).position(0)
                val byteBuffer = (`object` as ByteBuffer).putInt(it)
                messageDigest.update(byteBuffer.array())
            }
        }
    }

    override fun getType(): Type {
        return this.`object` as Type
    }

    override fun request(): NetworkRequest {
        return (this.`object` as RequestWrapper).request as NetworkRequest
    }

    /**
     * The LinkedHashSet is not thread-safe itself, so removal runs under this instance's monitor;
     * removing a route that is absent does nothing.
     */
    @Synchronized
    fun markConnected(route: NetworkRoute) {
        (this.`object` as LinkedHashSet<NetworkRoute>).remove(route)
    }

    /**
     * Type 15 builds a DirectorySizeCalculator from the context held in the wrapped handler's
     * ContextHolder; any other type delegates to the ServiceFactory in object and throws
     * IllegalStateException when object is null.
     */
    override fun create(): Any? {
        return if (type == SERVICE_WORKER) {
            val context: Context = ((this.`object` as RootDeepLinkHandler).value as ContextHolder).context
            DirectorySizeCalculator(context)
        } else {
            ((this.`object` as ServiceFactory?) ?: throw IllegalStateException()).create()
        }
    }

    companion object {
        /**
         * The type value for consent priority instances, used by toString, the EnumMap
         * constructors and parsePriorities.
         */
        private const val PRIORITY: Int = 23
        private const val SERVICE_WORKER: Int = 15
        private const val BUG_TYPE_CORE_EXCEPTION = "core_exception"
        private const val GCM_PREFIX: String = "gcm.n."
        private const val KEY_NOTIFICATION_ENABLED = "e"

        /**
         * Six characters, the length of "gcm.n.", so stripGcmPrefix removes exactly the short
         * prefix.
         */
        private const val GCM_PREFIX_LENGTH: Int = GCM_PREFIX.length
        private const val GCM_PREFIX_ALTERNATE: String = "gcm.notification."
        private const val GCM_LOC_KEY: String = "_loc_key"
        private const val GCM_LOC_ARGS: String = "_loc_args"

        private const val GCM_NOTIFICATION_PREFIX: String = "gcm.notification."

        /**
         * Removes only the short prefix. Example: "gcm.n.title" becomes "title", while
         * "gcm.notification.title" is returned unchanged.
         */
        fun stripGcmPrefix(message: String): String {
            return if (message.startsWith(GCM_PREFIX)) {
                message.substring(GCM_PREFIX_LENGTH)
            } else {
                message
            }
        }

        /**
         * Returns true when either "gcm.n.e" or "gcm.notification.e" equals "1"; any other value
         * or an absent key counts as not set.
         */
        fun hasNotificationFlag(message: Bundle): Boolean {
            return "1" == message.getString(GCM_PREFIX + KEY_NOTIFICATION_ENABLED) || "1" == message.getString(
                GCM_PREFIX_ALTERNATE + KEY_NOTIFICATION_ENABLED
            )
        }

        /**
         * Reads the string written by toString. The text must start with '1', and each following
         * character is matched against the ConsentSource codes, with no match meaning UNSET. Input
         * that fails the length or leading '1' check gives a priority instance with an empty map.
         */
        fun parsePriorities(paramString: String): MultiTypeWrapper {
            val enumMap = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
            if (paramString.length >= ConsentType.values().size && paramString[0] == '1') {
                var index = 1
                for (consentType in ConsentType.values()) {
                    val code = paramString[index]
                    index++
                    var source = ConsentSource.UNSET
                    for (candidate in ConsentSource.values()) {
                        if (candidate.code == code) {
                            source = candidate
                            break
                        }
                    }
                    enumMap[consentType] = source
                }
                return MultiTypeWrapper(enumMap)
            }
            return MultiTypeWrapper(PRIORITY)
        }
    }
}
