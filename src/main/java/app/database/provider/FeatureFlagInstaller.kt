/*
 * Appends three providers to the resolver list that FeatureResolver consults. Which value wins is
 * decided by each provider's priority rather than its place in the list.
 */
package app.database.provider

import android.app.Application
import app.features2.FeatureResolver
import app.userconfig.sync.UserConfigRepository

/**
 * Installs the app's feature flag providers into [FeatureResolver.resolvers] when the application
 * starts (DBApplication.onCreate): the user config's tweaks and flags, Remote Config, and the in-app
 * defaults, which answer every key last. Among the providers that support a key the lowest
 * priority wins. The two CleverTap providers are not installed: they support no key (their key
 * sets are empty) and are not in the build.
 */
class FeatureFlagInstaller(
    private val application: Application,
    private val configLocalDataSource: UserConfigRepository,
) {

    /**
     * addAll appends, so each call adds another set of providers.
     */
    fun attach(application: Application = this.application) {
        // Remote Config keeps its fetches at least an hour apart.
        FeatureResolver.resolvers.addAll(
            listOf(
                DBProductConfigProvider(configLocalDataSource),
                FirebaseFeatureFlagProvider(applyRemoteConfigSettings = true),
                DefaultFeatureFlagProvider(),
            ),
        )
    }
}
