/*
 * Loads the user config through the NetworkBoundResource steps. The cached copy is read from the
 * local store under CONFIG_DATA. A fetch happens when forced, or when the rate limiter allows one
 * for the "user_config" key within the cache window. The response is then written back as flags,
 * headers, tweaks and extended open configs. Every remote call sends the vendor string taken from
 * the local store. forceRefresh both skips the rate limiter and picks the uncached remote call.
 */
package app.userconfig

import app.epaper.flow.NetworkBoundResource
import app.prefs.listeners.ConfigKey
import com.valbeto.libraries.core.userConfig.data.UserConfigResponseDTO
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow

internal class UserConfigNetworkResource(
    val dependencies: UserConfigDependencies,
    val forceRefresh: Boolean,
    val cacheMinutes: Int,
) : NetworkBoundResource<UserConfigResponseDTO, UserConfigResponseDTO>() {
    /**
     * Flags and extended open configs go through set calls, while headers and tweaks go through
     * merge calls on the local store.
     */
    suspend fun saveConfigLists(response: UserConfigResponseDTO) {
        dependencies.configLocalDataSource.setFlags(response.flags)
        dependencies.configLocalDataSource.mergeHeaders(response.headers)
        dependencies.configLocalDataSource.mergeTweaks(response.tweaks)
        dependencies.configLocalDataSource.setExtendedOpenConfigs(response.extendedOpenConfig)
    }

    override suspend fun fetchFromNetwork(): UserConfigResponseDTO {
        val adsVendor = dependencies.configLocalDataSource.getVendorString()
        return if (forceRefresh) {
            dependencies.configRemoteDataSource.getUncachedUserConfig(adsVendor)
        } else {
            dependencies.configRemoteDataSource.getUserConfig(adsVendor)
        }
    }

    override fun loadFromDb(): Flow<UserConfigResponseDTO> {
        return dependencies.configLocalDataSource.getUserConfigSavedData(
            ConfigKey.CONFIG_DATA,
        )
    }

    /**
     * The response passes through unchanged, so saveCallResult receives exactly what the remote
     * call returned.
     */
    override suspend fun processResponse(data: UserConfigResponseDTO) = data

    override suspend fun saveCallResult(data: UserConfigResponseDTO) = saveConfigLists(data)

    /**
     * For example, cacheMinutes 15 gives a window of 900000 ms. When forceRefresh is true, ||
     * short-circuits and the rate limiter is not consulted.
     */
    override suspend fun shouldFetch(data: UserConfigResponseDTO?): Boolean =
        forceRefresh || dependencies.rateLimiter.shouldFetch(
            TimeUnit.MINUTES.toMillis(cacheMinutes.toLong()),
            "user_config",
        )
}
