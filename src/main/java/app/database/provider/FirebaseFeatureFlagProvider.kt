package app.database.provider

import Hf.r_2
import android.util.Log
import com.google.android.gms.internal.ads.o_2
import app.remoteconfig.AppConfigKey
import app.remoteconfig.ConfigKey
import app.remoteconfig.DisabledTrackingDestinationsKey
import app.remoteconfig.ImageSizeFullKey
import app.remoteconfig.ImageSizeLargeKey
import app.remoteconfig.LocationSingleSelectionKey
import app.remoteconfig.MiscConfigKey
import org.json.JSONException
import org.json.JSONObject
import unnamed.RemoteConfigDefaults
import vg.j

internal class FirebaseFeatureFlagProvider(
    applyRemoteConfigSettings: Boolean,
) : FeatureFlagProvider, InAppNotificationDismissedListener {

    /**
     * Uses the Firebase Remote Config instance named "firebase".
     */
    private val firebaseRemoteConfig: vg.b_2 =
        (tf.f.c().b(j::class.java) as j).a("firebase")

    init {
        val settingsBuilder = o_2(4)
        if (applyRemoteConfigSettings) {
            // 3600 seconds, so fetches are spaced at least one hour apart when settings are
            // applied.
            val oneHour: Long = 60L * 60
            // This check can never fire for the constant above; it mirrors the settings builder's
            // own check on the argument.
            if (oneHour < 0L) {
                throw IllegalArgumentException(
                    "Minimum interval between fetches has to be a non-negative number. $oneHour is an invalid argument"
                )
            }
            settingsBuilder.b = oneHour
        }
        val remoteConfigSettings = o_2()
        remoteConfigSettings.a = settingsBuilder.a
        remoteConfigSettings.b = settingsBuilder.b
        // Settings are applied on the remote config's executor, so they may take effect after this
        // constructor returns.
        tf.b_2.d(firebaseRemoteConfig.b, r_2(2, firebaseRemoteConfig, remoteConfigSettings))

        // All defaults are turned into strings; byte arrays are decoded with the platform charset.
        val defaultsMap = RemoteConfigDefaults.values
            .mapValues { (_, value) ->
                when (value) {
                    is ByteArray -> String(value)
                    else -> value.toString()
                }
            }
            .toMap()
        // If the defaults cannot be turned into JSON, the error is logged and no defaults are
        // applied.
        val defaultsContainer: wg.c? = try {
            val containerBuilder = wg.c.c()
            containerBuilder.b = JSONObject(defaultsMap)
            containerBuilder.a()
        } catch (e: JSONException) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
            tf.b_2.h(null)
            null
        }
        defaultsContainer?.let {
            firebaseRemoteConfig.e.e(it).m(Bf.k_2.INSTANCE, fd.e(10))
        }
    }

    /**
     * Each listed key is one served by Remote Config; a key missing from this list falls through
     * to another provider.
     */
    override fun isSupported(feature: ConfigKey): Boolean {
        if (feature == AppConfigKey.l) {
            return true
        }
        if (feature == AppConfigKey.s) {
            return true
        }
        if (feature == AppConfigKey.t) {
            return true
        }
        if (feature == MiscConfigKey.e) {
            return true
        }
        if (feature == MiscConfigKey.f) {
            return true
        }
        if (feature == AppConfigKey.x) {
            return true
        }
        if (feature == AppConfigKey.w) {
            return true
        }
        if (feature == AppConfigKey.u) {
            return true
        }
        if (feature == AppConfigKey.C) {
            return true
        }
        if (feature == AppConfigKey.j) {
            return true
        }
        if (feature == AppConfigKey.f) {
            return true
        }
        if (feature == AppConfigKey.g) {
            return true
        }
        if (feature == AppConfigKey.e) {
            return true
        }
        if (feature == AppConfigKey.h) {
            return true
        }
        if (feature == AppConfigKey.n) {
            return true
        }
        if (feature == AppConfigKey.E) {
            return true
        }
        if (feature == AppConfigKey.F) {
            return true
        }
        if (feature == AppConfigKey.v) {
            return true
        }
        if (feature == AppConfigKey.m) {
            return true
        }
        if (feature == AppConfigKey.D) {
            return true
        }
        if (feature == AppConfigKey.i) {
            return true
        }
        if (feature == AppConfigKey.z) {
            return true
        }
        if (feature == MiscConfigKey.d) {
            return true
        }
        if (feature == AppConfigKey.c) {
            return true
        }
        if (feature == AppConfigKey.y) {
            return true
        }
        if (feature == ImageSizeLargeKey.c) {
            return true
        }
        if (feature == ImageSizeFullKey.c) {
            return true
        }
        if (feature == LocationSingleSelectionKey.c) {
            return true
        }
        if (feature == DisabledTrackingDestinationsKey.c) {
            return true
        }

        return false
    }

    override fun fetch() {
        firebaseRemoteConfig.a()
    }

    override fun getPriority(): Int = 1

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFeatureValue(feature: ConfigKey): T {
        val defaultValue: Any = feature.defaultValue as Any
        // The getter is chosen by the type of the default; Float is read as a double and narrowed.
        val value = when (defaultValue) {
            is Boolean -> {
                firebaseRemoteConfig.c(feature.key)
            }
            is Float -> {
                firebaseRemoteConfig.d(feature.key).toFloat()
            }
            is Long -> {
                firebaseRemoteConfig.f(feature.key)
            }
            is String -> {
                firebaseRemoteConfig.g(feature.key)
            }
            else -> throw IllegalArgumentException("feature not defined for type ${defaultValue.javaClass}")
        }

        return value as T
    }

    override fun clearCache() {
    }
}
