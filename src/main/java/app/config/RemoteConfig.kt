/*
 * Wraps FeatureResolver lookups for config keys, with a typed getter for the referral retry count;
 * that getter throws when the resolved value is null or not a number.
 */
package app.config

import app.config.keys.RemoteConfigKeys
import app.features2.FeatureResolver
import app.remoteconfig.ConfigKey

/** Reads remote config values; a key with no remote value gives its default. */
object RemoteConfig {

    /**
     * Returns the resolved value as it is, uncast.
     */
    fun get(key: ConfigKey): Any? = FeatureResolver.resolve(key)

    /** Sessions in which the referral link is still fetched when the link service fails. */
    val referralLinkFetchTrySessionCount: Int
        get() = (get(RemoteConfigKeys.referralLinkFetchTrySessionCount) as Number).toInt()
}

/** The remote value of this key, read as the type the caller names. */
@Suppress("UNCHECKED_CAST")
fun <T> ConfigKey.configValue(): T = RemoteConfig.get(this) as T
