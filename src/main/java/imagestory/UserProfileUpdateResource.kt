/*
 * Posts the profile edit through the remote source, then saves the answer locally. The request
 * carries the device's default language code, and processResponse keeps only dob and gender from
 * the answer in the saved User.
 */
package imagestory

import app.epaper.flow.NetworkBoundResource2
import app.userprofile.remote.UserSyncRepository
import com.valbeto.features.userprofile.data.sources.remote.UpdateProfilePost
import com.valbeto.features.userprofile.data.sources.remote.UserProfileDTO
import com.valbeto.libraries.core.login.User
import java.util.Locale

/**
 * Sends the edited details to the server (the role of the R8-merged imagestory.SuspendingRemoteCall
 * kind 15) and stores the details the server answers as the login user; the flow emits Loading,
 * then Success(Unit) or Failure.
 */
class UserProfileUpdateResource(
    private val repository: UserSyncRepository,
    private val post: UpdateProfilePost,
) : NetworkBoundResource2<UserProfileDTO, Unit>() {

    /**
     * Locale.getDefault() is read on each call, so a language change between calls changes the
     * request.
     */
    override suspend fun fetchFromNetwork(): UserProfileDTO =
        repository.remoteDataSource.updateProfile(post, Locale.getDefault().language)

    override suspend fun processResponse(response: UserProfileDTO) {
        repository.localDataSource.saveUser(User(response.dob, response.gender))
    }
}
