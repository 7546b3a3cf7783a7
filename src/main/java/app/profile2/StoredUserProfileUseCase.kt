/*
 * Reads the stored user once and emits a single Success with the date of birth and gender; the
 * flags passed in are never read, and no network call is made.
 */
package app.profile2

import app.core.usecase.FlowUseCase
import app.login4.SubscriptionFlags
import app.result.Result
import app.result.Success
import app.userprofile.remote.UserSyncRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import userprofile.UserProfileData

/**
 * The user's stored details (date of birth, gender) as the profile screen loads them: the role of
 * app.login4.ObserveSubscriptionUseCase over the profile kind of the R8-merged
 * location.data.SubscriptionSyncResource, which reads the stored login user and fetches only when
 * the flags ask for the subscriptions (the screen passes them off).
 */
class StoredUserProfileUseCase(
    private val repository: UserSyncRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<SubscriptionFlags, Result<UserProfileData>>(coroutineDispatcher) {
    override fun execute(request: SubscriptionFlags): Flow<Result<UserProfileData>> = flow {
        // getUser may give null, and then both fields are null instead of the flow failing.
        val user = repository.localDataSource.getUser()
        // Exactly one value is emitted, and it is never Loading or Failure.
        emit(Success(UserProfileData(user?.dob, user?.gender)))
    }
}
