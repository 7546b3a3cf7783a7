/*
 * Builds the value handed to chain.b for each call of a. The headers come from the cached user
 * config and are kept only if they pass UserConfigHolder.shouldApply and are flagged for the
 * current session. Those headers are put on a copy of chain.e only when the request's d equals d
 * of the lazily built current-config request. Any other request is passed on as chain.e unchanged.
 */
package app.userconfig

import Lf.b_2
import Yi.G_2
import Yi.v_2
import Yi.w_2
import app.blocker.ConfigInitializer
import app.network.NetworkConfig
import app.userconfig4.ConsentManager
import app.userconfig4.UserConfigHolder
import dj.f

class UserConfigHeaderFilter(
    val userConfigProvider: ConsentManager,
    val networkConfig: NetworkConfig,
) : w_2 {

    /**
     * Built on first use and then reused, so every later call of a compares against the same d.
     */
    val currentConfig = lazy {
        networkConfig.getRequestWithBaseUrl(
            ConfigInitializer.CURRENT_CONFIG,
            v_2::class.java,
        )
    }

    override fun a(chain: f): G_2 {
        // The cast requires the provider to be a UserConfigHolder. A null cached config gives an
        // empty header list, so no header is added.
        val config = (userConfigProvider as UserConfigHolder).cachedConfig
        val headers = config?.headers.orEmpty()
        val filteredHeaders = headers
            .filter { UserConfigHolder.shouldApply(it) }
            .filter { it.shouldApplyInCurrentSession }

        val newRequest = chain.e.b as v_2

        // Extra headers are only added when the request URL matches the current config's URL;
        // a header is added once for every one of its patterns that matches.
        val updatedRequest = if (newRequest.d == currentConfig.value?.d) {
            val builder = chain.e.o()
            filteredHeaders.forEach { item ->
                item.urlPatterns.forEach { pattern ->
                    if (Regex(pattern).containsMatchIn(newRequest.b())) {
                        builder.j(item.name, item.value)
                    }
                }
            }
            b_2(builder)
        } else {
            chain.e
        }

        return chain.b(updatedRequest)
    }
}
