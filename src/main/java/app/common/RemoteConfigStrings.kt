package app.common

import app.config.keys.StringKey
import app.features2.FeatureResolver

/** The remote config text of [key]; empty when no config source holds a value for it. */
fun getString(key: StringKey): String = FeatureResolver.resolve(key)?.toString().orEmpty()
