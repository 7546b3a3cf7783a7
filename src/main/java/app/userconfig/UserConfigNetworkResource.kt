package app.userconfig

import Hi.g_2
import app.epaper.flow.NetworkBoundResource
import app.prefs.listeners.DeliveryListener
import com.valbeto.libraries.core.userConfig.data.UserConfigResponseDTO
import java.util.concurrent.TimeUnit

internal class UserConfigNetworkResource(
    val dependencies: UserConfigDependencies,
    val forceRefresh: Boolean,
    val cacheMinutes: Int,
) : NetworkBoundResource() {
    /**
     * Saves each list separately in a fixed order; a failure partway leaves the earlier lists
     * saved.
     */
    suspend fun saveConfigLists(response: UserConfigResponseDTO) {
        dependencies.configLocalDataSource.saveFlags(response.flags)
        dependencies.configLocalDataSource.saveHeaders(response.headers)
        dependencies.configLocalDataSource.saveTweaks(response.tweaks)
        dependencies.configLocalDataSource.saveExtendedOpen(response.extendedOpen)
    }

    override suspend fun fetchFromNetwork(): UserConfigResponseDTO {
        val adsVendor = dependencies.configLocalDataSource.getVendorString()
        // A forced refresh goes to the uncached remote call; otherwise the normal, possibly
        // cached, call is used.
        return if (forceRefresh) {
            dependencies.configRemoteDataSource.getUncachedUserConfig(adsVendor)
        } else {
            dependencies.configRemoteDataSource.getUserConfig(adsVendor)
        }
    }

    override fun loadFromDb(): g_2 {
        return dependencies.configLocalDataSource.getUserConfigSavedData(
            DeliveryListener.CONFIG_DATA,
        )
    }

    /**
     * The response is stored as received, with no transformation.
     */
    override suspend fun processResponse(data: UserConfigResponseDTO) = data

    override suspend fun saveCallResult(data: UserConfigResponseDTO) = saveConfigLists(data)

    /**
     * The rate limit window is cacheMinutes converted to milliseconds, e.g. 15 gives 900000, keyed
     * under "user_config".
     */
    override suspend fun shouldFetch(data: UserConfigResponseDTO?): Boolean =
        forceRefresh || dependencies.rateLimiter.shouldFetch(
            TimeUnit.MINUTES.toMillis(cacheMinutes.toLong()),
            "user_config",
        )
}
