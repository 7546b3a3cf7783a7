/*
 * Forwards each app analytics call to up to six tracking services (the Mixpanel-tagged
 * mixPanelAPI, bhaskarAnalytics, comScore, Firebase, Branch and CleverTap), so callers make one
 * call instead of six. Event, user and profile methods check each service with
 * TrackerFilter.isTrackerEnabled against the call's TrackingOptions and the shared
 * disabledTrackers set, then skip any service whose injected handle is uninitialised or null. The
 * raw-map AnalyticsSender overrides cast their maps and delegate to the typed sendUserEvent and
 * sendEvents. Branch events go through addAuthUid and trackBranchEvent, and CleverTap events
 * through trackCleverTapEvent. The injected fields must be set before use: Branch calls read
 * authUidProvider and applicationContextRef without an isInitialized check. Queued events are
 * flushed on flush() and whenever any activity is destroyed.
 */
package app.tracking

import app.analytics5.AnalyticsClient
import app.analytics5.AnalyticsFlushType
import app.analytics.bridge.BhaskarAnalytics as MultiTypeWrapper
import app.auth4.DaoFactoryHolder as LanguageInterceptor
import app.auth4.PreferenceReader
import app.base.AppInfo2
import io.branch.referral.util.BranchEvent
import app.branch.BranchSdk
import io.branch.indexing.BranchUniversalObject
import app.tracking.TrackedUserProfile
import app.lifecycle.AppServices
import app.userconfig4.ConsentManager
import conversions.toBundle
import conversions.toNonNullStringMap
import conversions.toStringMap
import app.preferences.DataStore
import device.identity.DeviceIdProvider
import diagnostics.TrackerLog
import com.clevertap.android.sdk.AnalyticsManager as CleverTapSdk
import com.clevertap.android.sdk.CleverTapAPI as CleverTapWrapper
import logging.LoggerHolder
import startup.RemoteConfigHolder
import trackingsupport.TrackerFilter
import tracking.TrackingUtils
import com.valbeto.tracking.AppLifecycleObserver
import android.os.Build
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.comscore.Analytics
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Only onActivityDestroyed does work among the lifecycle callbacks, so registering this instance
 * with the Application makes activity teardown flush the queued events.
 */
class AnalyticsTracker : AnalyticsSender, Application.ActivityLifecycleCallbacks {



    /**
     * In this class it is read only by ensureAppInfo.
     */
    lateinit var appInfo: AppInfo2

    /**
     * When non-null, identify writes the new user id into its distinctId before any service is
     * checked, whatever the tracking options are.
     */
    var userProfile: TrackedUserProfile? = null

    lateinit var configHolder: RemoteConfigHolder

    /**
     * Every CleverTap call goes through ?., so while this is null CleverTap work is skipped,
     * though the CleverTap log lines are still written.
     */
    var cleverTapApi: CleverTapWrapper? = null


    lateinit var deviceInfo: DeviceIdProvider

    lateinit var authUidProvider: PreferenceReader

    lateinit var sessionProvider : LanguageInterceptor

    lateinit var consentManager: ConsentManager

    lateinit var firebaseAnalytics: FirebaseAnalytics

    lateinit var mixPanelAPI: AppServices

    /**
     * Its analytics property is cast to AnalyticsClient when flushing, so it must hold that type.
     */
    lateinit var bhaskarAnalytics: MultiTypeWrapper

    var dataStore: DataStore? = null

    /**
     * Read without an isInitialized check in trackBranchEvent, so it must be set before any
     * Branch-enabled call; once the context is collected, Branch events are dropped.
     */
    lateinit var applicationContextRef: WeakReference<Context>

    /**
     * Built when the tracker itself is constructed and given this tracker.
     */
    internal val appLifecycleObserver = AppLifecycleObserver(this)

    /**
     * Passed to every TrackerFilter check; timeEvent instead looks up the literal keys "mixpanel"
     * and "bhaskar_analytics" in it.
     */
    var disabledTrackers: Set<String> = emptySet()

    fun ensureAppInfo() {
        // Reading the property fails if appInfo has not been injected yet
        appInfo
    }


    /**
     * Sends one event to the services in a fixed order: Mixpanel, bhaskarAnalytics, comScore,
     * Firebase, Branch, CleverTap. Each service is checked on its own, so disabling one does not
     * affect the others. Only properties are sent; no super or profile maps.
     */
    fun trackSimpleEvent(
        eventName: String,
        propertyMap: Map<String, Any?>,
        trackRequestOption: TrackingOptions
    ) {

        if (TrackerFilter.isTrackerEnabled(
                trackRequestOption,
                TrackingService.MIXPANEL,
                disabledTrackers
            )
        ) {
            // Reading an uninitialised lateinit would throw, so the event is dropped for this
            // service until mixPanelAPI is injected.
            if (::mixPanelAPI.isInitialized) {
                mixPanelAPI.let {
                    it.trackEvent(eventName, propertyMap)
                    val logger = LoggerHolder.logger
                    // The message is built and logged only while at least one logging tree is
                    // planted.
                    if (LoggerHolder.trees.size > 0) {
                        logger.tag("Tracking_Mixpanel")
                        logger.log(2, null, "Event Name : $eventName, Property : $propertyMap")
                    }
                }
            }
        }

        if (TrackerFilter.isTrackerEnabled(
                trackRequestOption,
                TrackingService.BHASKAR_ANALYTICS,
                disabledTrackers
            )
        ) {

            if (::bhaskarAnalytics.isInitialized) {
                bhaskarAnalytics.trackEvent(eventName, propertyMap)
            }
        }

        if (TrackerFilter.isTrackerEnabled(
                trackRequestOption,
                TrackingService.COMSCORE,
                disabledTrackers
            )
        ) {


            // comScore takes string values only: null values are dropped and the rest are
            // stringified, e.g. {"page" to 2, "ref" to null} becomes {"page" to "2"}. The event
            // name itself is not sent to comScore.
            val comscoreEventMap = mutableMapOf<String, String>()
            propertyMap.forEach {
                if (it.value != null) {
                    comscoreEventMap[it.key] = it.value.toString()
                }
            }

            Analytics.notifyViewEvent(comscoreEventMap)
            val logger = LoggerHolder.logger
            if (LoggerHolder.trees.size > 0) {
                logger.tag("Tracking_Comscore")
                logger.log(2, null, "Property : $propertyMap")
            }


        }

        // Both the filter and the lateinit check sit in one condition, so an uninitialised
        // Firebase handle skips the block without logging.
        if (TrackerFilter.isTrackerEnabled(
                trackRequestOption,
                TrackingService.FIREBASE,
                disabledTrackers
            ) && ::firebaseAnalytics.isInitialized
        ) {

            val params = propertyMap.toBundle()

            // Spaces become underscores, e.g. "Article View" is logged as "Article_View"; other
            // characters are left as they are.
            firebaseAnalytics.logEvent(eventName.replace(" ", "_"), params)
            val logger = LoggerHolder.logger
            if (LoggerHolder.trees.size > 0) {
                logger.tag("Tracking_Firebase")
                logger.log(2, null, "Event : $eventName Property : $propertyMap")
            }
        }

        if (TrackerFilter.isTrackerEnabled(
                trackRequestOption,
                TrackingService.BRANCH,
                disabledTrackers
            )
        ) {
            // Branch receives a copy of the properties with the "DBID" label added; the caller's
            // map is untouched.
            val map = addAuthUid(propertyMap)
            trackBranchEvent(eventName, map)

        }

        if (TrackerFilter.isTrackerEnabled(
                trackRequestOption,
                TrackingService.CLEVERTAP,
                disabledTrackers
            )
        ) {
            // Only the event and its properties go to CleverTap here; the profile maps default to
            // null, so no profile push or increment happens.
            trackCleverTapEvent(eventName, propertyMap)

        }


    }

    /**
     * Public, so a direct call sends no DBID unless the caller adds it. Only String-valued
     * properties reach Branch, as custom data on a BranchEvent named exactly eventName.
     */
    fun trackBranchEvent(
        eventName: String,
        propertyMap: Map<String, Any?>
    ) {



        val metaData = HashMap<String, Any?>()
        val eventParameter = JSONObject()
        val customDataObject = JSONObject()

        // Check whether the event is one of Branch's standard event types
        var isEcommersEvent = false
        // The match is exact and case-sensitive: "PURCHASE" matches, "Purchase" does not. The
        // range 1..25 hits every when branch, so the else branch never runs.
        for (event in 1..25) {

            val reportingEvent = when (event) {
                1 -> "ADD_TO_CART"
                2 -> "ADD_TO_WISHLIST"
                3 -> "VIEW_CART"
                4 -> "INITIATE_PURCHASE"
                5 -> "ADD_PAYMENT_INFO"
                6 -> "PURCHASE"
                7 -> "SPEND_CREDITS"
                8 -> "SEARCH"
                9 -> "VIEW_ITEM"
                10 -> "VIEW_ITEMS"
                11 -> "RATE"
                12 -> "SHARE"
                13 -> "INITIATE_STREAM"
                14 -> "COMPLETE_STREAM"
                15 -> "COMPLETE_REGISTRATION"
                16 -> "COMPLETE_TUTORIAL"
                17 -> "ACHIEVE_LEVEL"
                18 -> "UNLOCK_ACHIEVEMENT"
                19 -> "INVITE"
                20 -> "LOGIN"
                21 -> "RESERVE"
                22 -> "SUBSCRIBE"
                23 -> "START_TRIAL"
                24 -> "CLICK_AD"
                25 -> "VIEW_AD"
                else -> throw NullPointerException()
            }

            if (eventName == reportingEvent) {
                isEcommersEvent = true
                break
            }
        }


        val contentItemCore = ArrayList<BranchUniversalObject>()



        // custom data
        for ((key, value) in propertyMap) {
            // Non-String values are skipped, e.g. {"count" to 3, "section" to "news"} sends only
            // section.
            if (value is String)
                try {
                    customDataObject.put(key, value)
                } catch (e1: JSONException) {
                    e1.printStackTrace()
                }

        }


        // With no live application context, nothing goes to Branch, but the log line below is
        // still written.
        if (applicationContextRef.get() != null) {
            val context = applicationContextRef.get()
            val serverVerb = if (isEcommersEvent) 6 else 7
            // Branch's public event call queues the v2 event (standard or custom, as Branch names
            // it) with the string properties as custom data; it sends nothing before Branch exists.
            val branchEvent = BranchEvent(eventName)
            // Each key is read back as a string, which matches what was put, since only String
            // values were stored.
            for (key in customDataObject.keys()) {
                branchEvent.addCustomDataProperty(key, customDataObject.getString(key))
            }
            if (contentItemCore.size > 0) {
                branchEvent.addContentItems(contentItemCore)
            }
            branchEvent.logEvent(context)
        }

        // Logged whether or not the Branch event was sent, and with the properties as passed in,
        // not just the string ones kept.
        val logger = LoggerHolder.logger
        if (LoggerHolder.trees.size > 0) {
            logger.tag("Tracking_Branch")
            logger.log(2, null, "Event Name : $eventName, Property : $propertyMap")
        }


    }


    /**
     * Returns a new map and never changes the caller's. An empty input gives a one-entry map.
     * Otherwise a LinkedHashMap keeps the caller's order: {"a" to 1} becomes {"a" to 1, "DBID" to
     * label}, and an existing "DBID" key is overwritten where it stands.
     */
    private fun addAuthUid(propertyMap: Map<String, Any?>): Map<String, Any?> {

        val dbid = authUidProvider.getLabel()

        val item = "DBID" to dbid

        if (propertyMap.isEmpty()) {
            return mapOf(item)
        }

        val metaDataMap: MutableMap<String, Any?> = LinkedHashMap(propertyMap)
        metaDataMap["DBID"] = dbid

        return metaDataMap
    }

    /**
     * Builds one CleverTap event payload from properties plus super properties, sends each
     * increment as an Int, and pushes people and set-once values together as one profile update.
     */
    private fun trackCleverTapEvent(
        event: String,
        propertyMap: Map<String, Any?>,
        superProperties: Map<String, Any?>? = null,
        peopleProperties: Map<String, Any?>? = null,
        peopleSetOnceProperties: Map<String, Any?>? = null,
        peopleIncrementProperties: Map<String, Any?>? = null

    ) {


        val tempMap = LinkedHashMap<String, Any?>()

        // Super properties are added after, so on a shared key they win: properties {"a" to 1}
        // with super {"a" to 2} send the super value.
        tempMap.putAll(propertyMap.toStringMap())
        superProperties.let {
            if (superProperties != null) {
                tempMap.putAll(superProperties.toStringMap())
            }
        }



        // Only the merged event properties go with the event; people, set-once and increment maps
        // take the separate calls below.
        cleverTapApi?.pushEvent(event, tempMap.toMap())

        peopleIncrementProperties?.forEach {
            // Each increment value must be a non-null Number and is truncated, e.g. 2.9 sends 2.
            // The cast runs before the cleverTapApi check, so a bad value throws even when
            // CleverTap is null.
            val incVal = (it.value as Number).toInt()
            cleverTapApi?.let { api ->
                (api.coreState.analyticsManager as CleverTapSdk).incrementValue(it.key, incVal)
            }
        }

        // Set-once values are put after people values, so they win on a shared key. Both go out in
        // the same pushProfile call as ordinary profile values.
        val peopleMap = LinkedHashMap<String, Any?>()

        peopleProperties.let {
            if (it != null)
            peopleMap.putAll(it)
        }
        peopleSetOnceProperties.let {
            if (it != null)
            peopleMap.putAll(it)
        }

        // An empty map sends no profile update.
        if (peopleMap.isNotEmpty()) {
            cleverTapApi?.let {
                (it.coreState.analyticsManager as CleverTapSdk).pushProfile(peopleMap.toNonNullStringMap())
            }
        }


        val logger = LoggerHolder.logger
        if (LoggerHolder.trees.size > 0) {
            logger.tag("Tracking_CleverTap")
            logger.log(
                2,
                null,
                "DBID : null Event Name : $event, Property : $propertyMap, " +
                        "Super Property: $superProperties, People :$peopleProperties, " +
                        "SetOncePeopleMap: $peopleSetOnceProperties, Increment : ${peopleIncrementProperties.toString()}"
            )
        }


    }


    /**
     * The empty callbacks are required by ActivityLifecycleCallbacks.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    /**
     * Runs for every destroyed activity, not just the last, and flushes only the mixPanelAPI and
     * bhaskarAnalytics queues, with no TrackerFilter check.
     */
    override fun onActivityDestroyed(activity: Activity) {
        if (::mixPanelAPI.isInitialized) {
            this.mixPanelAPI.flush()
        }
        // Throws ClassCastException if bhaskarAnalytics.analytics is not an AnalyticsClient.
        if (::bhaskarAnalytics.isInitialized) {
            (this.bhaskarAnalytics.analytics as AnalyticsClient).dispatcher().flush(AnalyticsFlushType.DEFAULT)
        }
    }

    /**
     * The JvmName keeps this typed overload apart from the raw-map override of the same name,
     * since both erase to java.util.Map on the JVM. Services use the extra maps differently:
     * Mixpanel and CleverTap use all four, bhaskarAnalytics only super and people, comScore and
     * Firebase only super and people, and Branch none.
     */
    @JvmName("sendUserEventTyped")
    fun sendUserEvent(
        eventName: String,
        propertyMap: Map<String, Any?>,
        superProperties: Map<String, Any?>?,
        increments: Map<String, Any?>?,
        people: Map<String, Any?>?,
        setOnceProperties: Map<String, Any?>?,
        trackRequestOption: TrackingOptions
    ) {

        if (TrackerFilter.isTrackerEnabled(
                trackRequestOption,
                TrackingService.MIXPANEL,
                disabledTrackers
            )
        ) {
            if (::mixPanelAPI.isInitialized) {
                mixPanelAPI.let {
                    it.trackEvent(eventName, propertyMap)

                    // Super properties are registered after the event is tracked, so they attach
                    // to later events, not this one.
                    superProperties?.let { super1 ->
                        it.registerSuperProperties(super1)
                    }

                    people?.let { super1 ->
                        it.peopleTracker.setProperties(super1)
                    }

                    setOnceProperties?.let { super1 ->
                        it.peopleTracker.setPropertiesOnce(super1)
                    }

                    increments?.let { super1 ->

                        it.peopleTracker.incrementProperties(super1)

                    }


                    val logger = LoggerHolder.logger
                    if (LoggerHolder.trees.size > 0) {
                        logger.tag("Tracking_Mixpanel")
                        logger.log(
                            2,
                            null,
                            "Event Name : $eventName, Property : $propertyMap, " +
                                    "Super Property: $superProperties, People :$people, " +
                                    "SetOncePeopleMap: $setOnceProperties, Increment : $increments, Distinct Id : null"
                        )
                    }
                }
            }

        }

        if (TrackerFilter.isTrackerEnabled(
                trackRequestOption,
                TrackingService.BHASKAR_ANALYTICS,
                disabledTrackers
            )
        ) {
            if (::bhaskarAnalytics.isInitialized) {
                bhaskarAnalytics.let {
                    it.trackEvent(eventName, propertyMap)

                    // Set-once and increment maps are not passed to bhaskarAnalytics.
                    superProperties?.let { super1 ->
                        it.registerProperties(super1)
                    }

                    people?.let { super1 ->
                        it.identifyTraits(super1)

                    }
                }
            }
        }

        if (TrackerFilter.isTrackerEnabled(
                trackRequestOption,
                TrackingService.COMSCORE,
                disabledTrackers
            )
        ) {


            // Up to three separate comScore notifications go out: properties, then super
            // properties, then people, each converted with toStringMap rather than the
            // null-dropping loop used in trackSimpleEvent.
            Analytics.notifyViewEvent(propertyMap.toStringMap())

            superProperties?.let { super1 ->
                Analytics.notifyViewEvent(super1.toStringMap())
            }
            people?.let { super1 ->
                Analytics.notifyViewEvent(super1.toStringMap())
            }


            val logger = LoggerHolder.logger
            if (LoggerHolder.trees.size > 0) {
                logger.tag("Tracking_Comscore")
                logger.log(
                    2,
                    null,
                    "Property : $propertyMap, Super Property: $superProperties, People :$people"
                )
            }


        }

        if (TrackerFilter.isTrackerEnabled(
                trackRequestOption,
                TrackingService.FIREBASE,
                disabledTrackers
            ) && ::firebaseAnalytics.isInitialized
        ) {

            // One bundle is built, with later putAll calls replacing earlier keys: people win over
            // super properties, which win over event properties.
            val params = propertyMap.toBundle()

            superProperties?.let { super1 ->
                params.putAll(super1.toBundle())
            }
            people?.let { super1 ->
                params.putAll(super1.toBundle())
            }

            firebaseAnalytics.logEvent(eventName.replace(" ", "_"), params)
            val logger = LoggerHolder.logger
            if (LoggerHolder.trees.size > 0) {
                logger.tag("Tracking_Firebase")
                logger.log(
                    2,
                    null,
                    "Event Name : $eventName, Property : $propertyMap, " +
                            "Super Property: $superProperties, People :$people"
                )
            }
        }

        if (TrackerFilter.isTrackerEnabled(
                trackRequestOption,
                TrackingService.BRANCH,
                disabledTrackers
            )
        ) {
            // Branch gets only the event properties plus DBID, not the profile maps.
            val map = addAuthUid(propertyMap)
            trackBranchEvent(eventName, map)
        }

        if (TrackerFilter.isTrackerEnabled(
                trackRequestOption,
                TrackingService.CLEVERTAP,
                disabledTrackers
            )
        ) {
            // Arguments are passed in trackCleverTapEvent's parameter order: super, people,
            // set-once, increments.
            trackCleverTapEvent(
                eventName,
                propertyMap,
                superProperties,
                people,
                setOnceProperties,
                increments
            )

        }

    }

    /**
     * Tracks no event; it only updates super and profile properties. Mixpanel gets all four maps,
     * bhaskarAnalytics the once, people and super maps, and CleverTap one merged profile push.
     * comScore, Firebase and Branch are not called.
     */
    @JvmName("sendEventsTyped")
    fun sendEvents(
        setOnceP: Map<String, Any?>?,
        registerPropertiesOnceApi: Map<String, Any?>?,
        people: Map<String, Any?>?,
        superProperties: Map<String, Any?>?,
        trackRequestOption: TrackingOptions
    ) {
           if (TrackerFilter.isTrackerEnabled(
                   trackRequestOption,
                   TrackingService.MIXPANEL,
                   disabledTrackers
               )
           ) {
               if (::mixPanelAPI.isInitialized) {
                   mixPanelAPI.let {

                       // Set-once people values are sent without the opt-out check applied to the
                       // super-properties-once call below.
                       if (setOnceP != null) {
                           it.peopleTracker.setPropertiesOnce(setOnceP)
                       }

                       registerPropertiesOnceApi?.let { super1 ->
                           if (!it.isOptedOut()) {
                               try {
                                   // JSONObject(Map) throws NullPointerException on a null key;
                                   // that is caught and logged, and the people and super updates
                                   // below still run.
                                   it.registerSuperPropertiesOnce(
                                       org.json.JSONObject(
                                           super1
                                       )
                                   )
                               } catch (e: NullPointerException) {
                                   TrackerLog.warn(
                                       "MixpanelAPI.API",
                                       "Can't have null keys in the properties of registerSuperPropertiesOnce!"
                                   )
                               }
                           }
                       }

                       people?.let { super1 ->
                           it.peopleTracker.setProperties(super1)
                       }


                       superProperties?.let { super1 ->
                           it.registerSuperProperties(super1)

                       }

                   }
               }
           }

           if (TrackerFilter.isTrackerEnabled(
                   trackRequestOption,
                   TrackingService.BHASKAR_ANALYTICS,
                   disabledTrackers
               )
           ) {
               if (::bhaskarAnalytics.isInitialized) {
                   bhaskarAnalytics.let {

                       if (registerPropertiesOnceApi != null) {

                           // Keys already on the profile keep their values: profile {"a" to 1}
                           // with input {"a" to 2, "b" to 3} becomes {"a" to 1, "b" to 3}. It is
                           // persisted once, and only if a key was added.
                           try {
                               val profile = it.getProfile()
                               val iterator = registerPropertiesOnceApi.entries.iterator()
                               var modified = false
                               while (iterator.hasNext()) {
                                   val entry = iterator.next()
                                   val key = entry.key
                                   val value = entry.value
                                   if (!profile.properties.containsKey(key)) {
                                       profile.properties.put(key, value)
                                       modified = true
                                   }
                               }
                               if (modified) {
                                   profile.persist()
                               }
                           } catch (e: Exception) {
                               // Any exception is logged and swallowed, so people and super
                               // properties are still applied.
                               TrackingUtils.logException(
                                   "core_exception",
                                   "high",
                                   "BhaskarAnalytics failure",
                                   e
                               )
                           }

                       }

                       people?.let { super1 ->
                           it.identifyTraits(super1)
                       }


                       superProperties?.let { super1 ->
                           it.registerProperties(super1)

                       }

                   }
               }
           }


           if (TrackerFilter.isTrackerEnabled(
                   trackRequestOption,
                   TrackingService.CLEVERTAP,
                   disabledTrackers
               )
           ) {


               // Later maps replace earlier keys: super over set-once over people.
               // registerPropertiesOnceApi is not sent to CleverTap.
               val total: Map<String, Any?> = mutableMapOf<String, Any?>().apply {
                   people?.let { putAll(it) }
                   setOnceP?.let { putAll(it) }
                   superProperties?.let { putAll(it) }
               }

               // Nothing is pushed when all three maps are null or empty.
               if (total.isNotEmpty()) {
                   cleverTapApi?.let {
                       (it.coreState.analyticsManager as CleverTapSdk).pushProfile(total.toNonNullStringMap())
                   }
               }
               val logger = LoggerHolder.logger
               if (LoggerHolder.trees.size > 0) {
                   logger.tag("Tracking_CleverTap")
                   logger.log(
                       2,
                       null,
                       "People :$people, People Once :$setOnceP, Super Property: $superProperties"
                   )
               }




           }


    }

    /**
     * Takes no TrackingOptions and skips TrackerFilter, checking disabledTrackers by raw name. It
     * records the start time that later event tracking can use for a duration.
     */
    override fun timeEvent(eventName: String) {

        if (!disabledTrackers.contains("mixpanel")) {
            if (::mixPanelAPI.isInitialized) {
                mixPanelAPI.let {
                    // When opted out, no time is stored, but the log line below is still written.
                    if (!it.isOptedOut()) {
                        val time = System.currentTimeMillis()
                        // The in-memory map and the persistent identity get the same timestamp
                        // inside one lock on timedEvents.
                        synchronized(it.timedEvents) {
                            it.timedEvents.put(eventName, time)
                            it.persistentIdentity.addTimedEvent(eventName, time)
                        }
                    }
                    val logger = LoggerHolder.logger
                    if (LoggerHolder.trees.size > 0) {
                        logger.tag("Tracking_Mixpanel")
                        logger.log(2, null, "Time Event Name : $eventName")
                    }
                }
            }
        }

        if (!disabledTrackers.contains("bhaskar_analytics")) {
            if (::bhaskarAnalytics.isInitialized) {
                // bhaskarAnalytics gets its own currentTimeMillis reading, so it may differ
                // slightly from the Mixpanel one.
                bhaskarAnalytics.getEventTimer().startTimes.put(eventName, System.currentTimeMillis())
            }
        }

    }

    /**
     * trackRequestOption may be null and is passed to TrackerFilter as it is.
     */
    override fun identify(
        userId: String,
        trackRequestOption: TrackingOptions?,

        ) {

        userProfile?.let {
            it.distinctId = userId

        }

        if (TrackerFilter.isTrackerEnabled(
                trackRequestOption,
                TrackingService.MIXPANEL,
                disabledTrackers
            )
        ) {
            if (::mixPanelAPI.isInitialized) {
                mixPanelAPI.let {
                    // The user id is set both for events and for people updates, so later profile
                    // calls go to the same user.
                    it.identifyUser(userId, true)
                    mixPanelAPI.peopleTracker.identify(userId)

                    val logger = LoggerHolder.logger
                    if (LoggerHolder.trees.size > 0) {
                        logger.tag("Tracking_Mixpanel")
                        logger.log(2, null, "Distinct Id in People : $userId")
                    }
                }
            }
            if (::mixPanelAPI.isInitialized) {
                // Store the CleverTap user id as a people property
                val people = mixPanelAPI.peopleTracker
                // Both the peopleTracker's analytics and mixPanelAPI are of type AppServices;
                // while opted out, the user id property is not set.
                if (!(people.analytics as AppServices).isOptedOut()) {
                    try {
                        // The "$" is escaped so Kotlin does not read it as a string template; the
                        // stored key is "$CleverTap_user_id".
                        people.setJsonProperties(JSONObject().put("\$CleverTap_user_id", userId))
                    } catch (e1: JSONException) {
                        TrackerLog.error("MixpanelAPI.API", "set", e1)
                    }
                }
            }

        }

        if (TrackerFilter.isTrackerEnabled(
                trackRequestOption,
                TrackingService.BHASKAR_ANALYTICS,
                disabledTrackers
            )
        ) {
            if (::bhaskarAnalytics.isInitialized) {
                bhaskarAnalytics.let {
                    it.identify(userId)
                }
            }
        }

        if (TrackerFilter.isTrackerEnabled(
                trackRequestOption,
                TrackingService.FIREBASE,
                disabledTrackers
            )
        ) {
            if (::firebaseAnalytics.isInitialized) {
                firebaseAnalytics.let {
                    it.setUserId(userId)
                    val logger = LoggerHolder.logger
                    if (LoggerHolder.trees.size > 0) {
                        logger.tag("Tracking_Firebase")
                        logger.log(2, null, "User Id : $userId")
                    }
                }
            }

        }

        if (TrackerFilter.isTrackerEnabled(
                trackRequestOption,
                TrackingService.CLEVERTAP,
                disabledTrackers
            )
        ) {
            // The log line is written before the push, and only when cleverTapApi is non-null.
            cleverTapApi?.let {

                val logger = LoggerHolder.logger
                if (LoggerHolder.trees.size > 0) {
                    logger.tag("Tracking_CleverTap")
                    logger.log(2, null, "User Id : $userId")
                }

                // CleverTap matches profiles by the "Identity" key, so this links the device
                // profile to userId.
                val clevertapIdentityMap = mapOf("Identity" to userId)

                (it.coreState.analyticsManager as CleverTapSdk).pushProfile(clevertapIdentityMap)


            }
        }

    }

    /**
     * Flushes mixPanelAPI and bhaskarAnalytics without any TrackerFilter check, so their queues
     * are flushed even when a tracker is disabled.
     */
    override fun flush() {
        if (::mixPanelAPI.isInitialized) {
            mixPanelAPI.let {
                val logger = LoggerHolder.logger
                if (LoggerHolder.trees.size > 0) {
                    logger.tag("Tracking_Mixpanel")
                    logger.log(2, null, "Flush")
                }
                it.flush()


            }
        }


        if (::bhaskarAnalytics.isInitialized) {
            (bhaskarAnalytics.analytics as AnalyticsClient).dispatcher().flush(AnalyticsFlushType.DEFAULT)
        }

    }

    // AnalyticsSender (Java) takes raw maps: these hand its calls to the typed methods above.
    @Suppress("UNCHECKED_CAST")
    override fun sendUserEvent(
        identifier: String?,
        properties: MutableMap<Any?, Any?>?,
        library: MutableMap<Any?, Any?>?,
        context: MutableMap<Any?, Any?>?,
        externalIds: MutableMap<Any?, Any?>?,
        metadata: MutableMap<Any?, Any?>?,
        trackingOptions: TrackingOptions?,
    ) = sendUserEvent(
        identifier!!,
        (properties ?: emptyMap<String, Any?>()) as Map<String, Any?>,
        library as Map<String, Any?>?,
        context as Map<String, Any?>?,
        externalIds as Map<String, Any?>?,
        metadata as Map<String, Any?>?,
        trackingOptions ?: TrackingOptions(),
    )

    /**
     * Arguments map by position: properties to setOnceP, userProperties to
     * registerPropertiesOnceApi, globalProperties to people, destinationOptions to
     * superProperties. Null options become TrackingOptions(). The unchecked casts do not check key
     * types.
     */
    @Suppress("UNCHECKED_CAST")
    override fun sendEvents(
        properties: MutableMap<Any?, Any?>?,
        userProperties: MutableMap<Any?, Any?>?,
        globalProperties: MutableMap<Any?, Any?>?,
        destinationOptions: MutableMap<Any?, Any?>?,
        trackingOptions: TrackingOptions?,
    ) = sendEvents(
        properties as Map<String, Any?>?,
        userProperties as Map<String, Any?>?,
        globalProperties as Map<String, Any?>?,
        destinationOptions as Map<String, Any?>?,
        trackingOptions ?: TrackingOptions(),
    )

    /** The device's Android version, as a people property (sent when the app comes to the foreground). */
    fun sendOsVersion() {
        // As the third argument the map goes in as people: Mixpanel people properties,
        // bhaskarAnalytics traits and CleverTap profile, e.g. {"OS Version" to "14"}.
        sendEvents(null, null, mapOf("OS Version" to Build.VERSION.RELEASE), null, TrackingOptions())
    }

    companion object {



        /**
         * JvmStatic lets Java callers use AnalyticsTracker.parseToMap without the Companion.
         */
        @JvmStatic
        fun parseToMap(json: String?): Map<*, *>? {
            // Null, empty and whitespace-only text such as "   " return null without parsing.
            if (json == null || json.isBlank()) {
                return null
            }
            // The JSON object text read into a map (org.json; the Jackson reader R8 inlined here is
            // not on the class path).
            return TrackingManager.toPropertiesMap(json)
        }
    }

}
