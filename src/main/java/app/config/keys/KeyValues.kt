package app.config.keys

import app.features2.FeatureResolver

/** The current value of a number key: the remote config value, else its in-app default. */
val IntKey.value: Number
    get() = FeatureResolver.resolve(this) as Number

/** The current value of a number key: the remote config value, else its in-app default. */
val LongKey.value: Number
    get() = FeatureResolver.resolve(this) as Number
