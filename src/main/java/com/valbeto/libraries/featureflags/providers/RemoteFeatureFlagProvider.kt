/*
 * The interface has one call, and refresh() reports neither success nor completion.
 */
package com.valbeto.libraries.featureflags.providers

/** A feature flag store whose values come from a server; refresh() fetches them again. */
interface RemoteFeatureFlagProvider {
    fun refresh()
}
