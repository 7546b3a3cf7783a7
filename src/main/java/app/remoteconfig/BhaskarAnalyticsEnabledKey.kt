package app.remoteconfig

/** Feature flag: whether the in-house analytics destination receives events (on unless turned off). */
object BhaskarAnalyticsEnabledKey : BaseBooleanConfigKey("inhouse_analytics_enabled", true)
