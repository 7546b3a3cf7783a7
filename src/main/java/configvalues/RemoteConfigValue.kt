package configvalues

import app.features2.FeatureResolver
import app.remoteconfig.ConfigKey

/** The remote config value of [key], its default when no store holds it. */
fun remoteConfigValue(key: ConfigKey): Any? = FeatureResolver.resolve(key)
