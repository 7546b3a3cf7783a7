/*
 * Sends a profile update built from the given user data and returns the resource's flow of results
 * unchanged.
 */
package app.login4

import app.core.usecase.FlowUseCase
import app.result.Result
import app.userprofile.remote.UserSyncRepository
import com.valbeto.features.userprofile.data.sources.remote.UpdateProfilePost
import imagestory.UserProfileUpdateResource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import userprofile.UserProfileData

class UpdateProfileUseCase(
    private val repository: UserSyncRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<UserProfileData, Result<Unit>>(coroutineDispatcher) {
    override fun execute(parameters: UserProfileData): Flow<Result<Unit>> {
        // Only dob and gender are copied into the request body, so other UserProfileData fields
        // are not sent by this call.
        val postBody = UpdateProfilePost(parameters.dob, parameters.gender)
        return UserProfileUpdateResource(repository, postBody).asFlow()
    }
}
