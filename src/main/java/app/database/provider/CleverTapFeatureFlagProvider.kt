/*
 * Answers Boolean feature-flag reads from the CleverTap SDK and falls back to the key's own
 * default. The CleverTap instance is looked up lazily through ApplicationServiceProvider, and the
 * controller is built from it on first use. The init block attaches this provider to that
 * instance. Because manualFetchKeys is empty, isSupported returns false for every key, and fetch
 * and clearCache do nothing.
 */
package app.database.provider

import Li.i_2
import R.j
import com.clevertap.android.sdk.CleverTapAPI as l_2
import X.b_2
import com.valbeto.DBApplication
import app.remoteconfig.ConfigKey
import java.lang.ref.WeakReference

internal class CleverTapFeatureFlagProvider(
    application: DBApplication,
) : FeatureFlagProvider,
    InAppNotificationDismissedListener {
    private val cleverTap: l_2? by lazy {
        ApplicationServiceProvider(application, 0).invoke() as l_2?
    }

    private val controller: b_2? by lazy {
        cleverTap?.run {
            ProviderController(cleverTap = this)
        }
    }

    private val manualFetchKeys: Set<ConfigKey> = emptySet()

    init {
        // Registers this provider as a weakly held callback on the CleverTap instance
        cleverTap?.let {
            (it.b.e as j).e = WeakReference(this)
        }
    }

    override fun isSupported(feature: ConfigKey): Boolean {
        return manualFetchKeys.contains(feature)
    }

    override fun fetch() {
    }

    override fun getPriority(): Int = 1

    /**
     * Only Boolean defaults are accepted: a null default fails the cast to Any, and any other type
     * throws. If CleverTap is unavailable, the result is null. When flags.c is false, or the key
     * has no stored value, the default is logged and returned.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> getFeatureValue(feature: ConfigKey): T {
        val defaultValue: Any = feature.defaultValue as Any

        if (defaultValue !is Boolean) {
            throw IllegalArgumentException("feature not defined for type ${defaultValue.javaClass}")
        }
        val value: Boolean? = controller?.let { flags ->
            val key = feature.key
            if (!flags.c) {
                flags.a.b()
                i_2.n(flags.b(), "Controller not initialized, returning default value - $defaultValue")
                defaultValue
            } else {
                flags.a.b()
                i_2.n(flags.b(), "Getting feature flag with key - $key and default value - $defaultValue")
                val storedValue = flags.g.get(key) as Boolean?
                if (storedValue != null) {
                    storedValue
                } else {
                    flags.a.b()
                    i_2.n(flags.b(), "Feature flag not found, returning default value - $defaultValue")
                    defaultValue
                }
            }
        }
        return value as T
    }

    override fun clearCache() {
    }
}
