/*
 * Reads product-config values from the CleverTap SDK, turning stored strings into the type of each
 * key's default, and starts throttled fetches. The init block forces the lazy CleverTap instance
 * and its product-config controller, schedules a defaults task, and can switch on network-info
 * reporting. fetch works out a minimum interval and then either sends a fetch event or logs the
 * throttle. isSupported returns false for every key because manualFetchKeys is empty.
 */
package app.database.provider

import Li.i_2
import R.A_2
import com.clevertap.android.sdk.CleverTapAPI as l_2
import R.u_2
import android.content.Context
import android.text.TextUtils
import com.valbeto.DBApplication
import e0.c
import app.remoteconfig.ConfigKey
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject

internal class CleverTapProductConfigProvider(
    application: DBApplication,
    enableNetworkInfoReporting: Boolean,
) : FeatureFlagProvider,
    InAppNotificationDismissedListener {
    private val cleverTap: l_2? by lazy {
        ApplicationServiceProvider(application, 0).invoke() as l_2?
    }

    private val productConfig: c? by lazy {
        cleverTap?.i()
    }

    private val manualFetchKeys: Set<ConfigKey> = emptySet()

    init {
        // The map is never filled, so the scheduled defaults task receives an empty map.
        val defaultConfigMap: MutableMap<String, Any> = HashMap()
        productConfig?.let { controller ->
            val task = j0.a_2.a(controller.e).a()
            task.a(ug.c(controller, 13))
            task.c("ProductConfig#setDefaultsUsingHashMap", Gf.n_2(12, controller, defaultConfigMap))
        }

        // With reporting enabled, the class-level field c is set to 2. The device-info flag g is
        // set true, saved under a preferences key built from the config and "NetworkInfo", and
        // logged.
        if (enableNetworkInfoReporting) {
            l_2.c = 2
            cleverTap?.let {
                val deviceInfo = it.b.c as u_2
                deviceInfo.g = true
                val config = deviceInfo.d
                val storageKey = A_2.k(config, "NetworkInfo")
                A_2.h(A_2.d(deviceInfo.e).edit().putBoolean(storageKey, deviceInfo.g))
                config.b()
                i_2.n(config.a, "Device Network Information reporting set to " + deviceInfo.g)
            }
        }
    }

    override fun isSupported(feature: ConfigKey): Boolean {
        return manualFetchKeys.contains(feature)
    }

    override fun fetch() {
        productConfig?.let { controller ->
            val settings = controller.j_2
            // Starts from e0.a_2.a and is replaced by the fetch_min_interval_seconds setting when
            // that is present. The text is parsed as a double and truncated, so "90.7" gives 90. A
            // parse failure is logged and keeps the starting value.
            var fetchTimeout = e0.a_2.a
            val fetchTimeoutInSecondsString =
                (settings.e_2 as Map<*, *>).get("fetch_min_interval_seconds") as String?
            try {
                if (!TextUtils.isEmpty(fetchTimeoutInSecondsString)) {
                    fetchTimeout = fetchTimeoutInSecondsString!!.toDouble().toLong()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                val settingsConfig = settings.b as R.o_2
                settingsConfig.b()
                i_2.n(Pc.i_2.g(settingsConfig), "GetMinFetchIntervalInSeconds failed: " + e.localizedMessage)
            }
            // The quotient of settings.k() and settings.j() is taken as minutes and converted to
            // seconds, so a quotient of 5 gives 300. The larger of this value and fetchTimeout
            // becomes the minimum interval.
            val timeToWaitInSeconds = TimeUnit.MINUTES.toSeconds(
                (settings.k() / settings.j()).toLong()
            )
            val minFetchInterval = Math.max(timeToWaitInSeconds, fetchTimeout)
            val config = controller.e
            // An empty settings.c_2 blocks the fetch completely. controller.f is still set to true
            // afterwards, as it is in every branch.
            if (TextUtils.isEmpty(settings.c_2 as String?)) {
                config.b()
                i_2.n(Pc.i_2.g(config), "Product Config: Throttled due to empty Guid")
            } else {
                val lastRequestTime = settings.i()
                // Positive only after more than the minimum interval has passed, and zero counts
                // as throttled. With the last request 100 s ago and a 300 s interval, remaining is
                // -200000 ms and the log says to try again in 200 seconds.
                val remaining = System.currentTimeMillis() - lastRequestTime -
                    TimeUnit.SECONDS.toMillis(minFetchInterval)
                if (remaining > 0L) {
                    // The fetch is requested by sending a wzrk_fetch event with evtData {t: 0}
                    // through the analytics object, then setting controller.i.j to true.
                    val event = JSONObject()
                    val eventData = JSONObject()
                    try {
                        eventData.put("t", 0)
                        event.put("evtName", "wzrk_fetch")
                        event.put("evtData", eventData)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    val analytics = controller.g
                    (analytics.f as W.e).h(7, analytics.i as Context, event)
                    controller.i.j = true
                    config.b()
                    i_2.n(config.a, "Product Config : Fetching product config")
                } else {
                    config.b()
                    i_2.n(
                        Pc.i_2.g(config),
                        "Throttled since you made frequent request- [Last Request Time-${Date(lastRequestTime)}], Try again in ${-remaining / 1000L} seconds"
                    )
                }
            }
            controller.f.set(true)
        }
    }

    override fun getPriority(): Int = 1

    /**
     * A null default fails the cast to Any, and types other than Boolean, Float, Long and String
     * throw. Stored text is read from controller.a only while controller.c is true and the key is
     * non-empty. Otherwise, or when that text is empty, the result is a constant from e0.a_2, not
     * the key's own default. The result is null when the controller is unavailable.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> getFeatureValue(feature: ConfigKey): T {
        val defaultValue: Any = feature.defaultValue as Any

        val value: Any? = when (defaultValue) {
            is Boolean -> productConfig?.let { controller ->
                val key = feature.key
                if (controller.c.get() && !TextUtils.isEmpty(key)) {
                    val storedValue = controller.a.get(key) as String?
                    if (!TextUtils.isEmpty(storedValue)) {
                        // parseBoolean yields true only for "true" in any letter case, so any
                        // other stored text reads as false.
                        java.lang.Boolean.parseBoolean(storedValue)
                    } else {
                        e0.a_2.b
                    }
                } else {
                    e0.a_2.b
                }
            }
            is Float -> productConfig?.let { controller ->
                val key = feature.key
                val storedDouble: Double? = run {
                    if (controller.c.get() && !TextUtils.isEmpty(key)) {
                        try {
                            val storedValue = controller.a.get(key) as String?
                            if (!TextUtils.isEmpty(storedValue)) {
                                return@run java.lang.Double.parseDouble(storedValue)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            val config = controller.e
                            config.b()
                            i_2.n(Pc.i_2.g(config), "Error getting Double for Key-$key ${e.localizedMessage}")
                        }
                    }
                    e0.a_2.d
                }
                storedDouble?.toFloat()
            }
            is Long -> productConfig?.let { controller ->
                val key = feature.key
                if (controller.c.get() && !TextUtils.isEmpty(key)) {
                    try {
                        val storedValue = controller.a.get(key) as String?
                        if (!TextUtils.isEmpty(storedValue)) {
                            // parseLong rejects fractional text such as "12.5". The failure is
                            // logged, and the value falls back to e0.a_2.c.
                            return@let java.lang.Long.parseLong(storedValue)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        val config = controller.e
                        config.b()
                        i_2.n(Pc.i_2.g(config), "Error getting Long for Key-$key ${e.localizedMessage}")
                    }
                }
                e0.a_2.c
            }
            is String -> productConfig?.f(feature.key)
            else -> throw IllegalArgumentException("feature not defined for type ${defaultValue.javaClass}")
        }
        return value as T
    }

    override fun clearCache() {
        // Looks the controller up again instead of using the lazy productConfig. Both in-memory
        // maps are cleared and j_2.l() runs before the erase task is scheduled.
        cleverTap?.i()?.let { controller ->
            controller.b.clear()
            controller.a.clear()
            controller.j_2.l()
            j0.a_2.a(controller.e).a().c("eraseStoredConfigs", e0.b_2(controller, 2))
        }
    }

}
