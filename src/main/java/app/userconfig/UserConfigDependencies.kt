/*
 * Bundles the local config store, the remote config source and the rate limiter that
 * UserConfigNetworkResource reads from.
 */
package app.userconfig

import app.core.RateLimiter
import app.userconfig.sync.UserConfigRepository
import app.userconfig3.ConfigRepository

class UserConfigDependencies(
    val configLocalDataSource: UserConfigRepository,
    val configRemoteDataSource: ConfigRepository,
    val rateLimiter: RateLimiter,
)
