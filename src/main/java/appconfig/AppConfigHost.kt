package appconfig

/** Marks the Application that hosts the app's configuration (remote config, feature flags). */
interface AppConfigHost
