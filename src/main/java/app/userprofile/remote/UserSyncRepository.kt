/*
 * Groups the four collaborators passed to its constructor as public read-only properties; the
 * class defines no methods or logic of its own.
 */
package app.userprofile.remote

import app.subscription2.SubscriptionRepository
import app.userconfig.sync.UserConfigRepository
import com.valbeto.libraries.core.login.LoginLocalDataSource
import userprofile.ProfileUpdateSource

class UserSyncRepository(
    val localDataSource: LoginLocalDataSource,
    val configLocalDataSource: UserConfigRepository,
    val subscriptionCommonLocalDataSource: SubscriptionRepository,
    val remoteDataSource: ProfileUpdateSource,
)
