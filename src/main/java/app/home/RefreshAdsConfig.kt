/*
 * Asks the owner's config provider to refresh and reports back through a MultiActionCallback.
 */
package app.home

import app.config.keys.RemoteConfigKeys

internal class RefreshAdsConfig(
    private val owner: HomeViewModel,
    private val isForceFetch: Boolean,
) {
    suspend operator fun invoke() {
        // A forced fetch passes an interval of 0 and marks the refresh as manual; otherwise the
        // interval is read from remote config.
        val intervalMin = if (!isForceFetch) remoteConfigValue<Int>(RemoteConfigKeys.userConfigRefreshInterval) else 0
        owner.configProvider.refresh(
            configInterval = intervalMin,
            isManualRefresh = isForceFetch,
            callback = MultiActionCallback(owner),
        )
    }
}
