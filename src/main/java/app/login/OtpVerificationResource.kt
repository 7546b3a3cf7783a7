/*
 * Verifies a one-time code through NetworkBoundResource2 with no local cache step. The network
 * answer becomes the result after processResponse has persisted the token, the user id and the
 * login flag.
 */
package app.login

import app.auth.profile.AuthProfileStore
import app.epaper.flow.NetworkBoundResource2
import app.login.api.LoginDataSource
import com.valbeto.features.login.data.sources.remote.OTPVerificationDTO
import com.valbeto.features.login.data.sources.remote.OtpVerificationPost
import com.valbeto.libraries.core.login.LoginLocalDataSource

/**
 * Sends the number and the one-time code to the server (the role of the R8-merged
 * imagestory.SuspendingRemoteCall kind 9); a verified code's answer signs the user in: its access
 * token and user id are stored first, then the login status, so a reader that sees the user
 * signed in also finds the token.
 */
class OtpVerificationResource(
    private val remoteDataSource: LoginDataSource,
    private val tokenStore: AuthProfileStore,
    private val localDataSource: LoginLocalDataSource,
    private val post: OtpVerificationPost,
) : NetworkBoundResource2<OTPVerificationDTO, OTPVerificationDTO>() {

    /**
     * The post holding the number and code is fixed at construction, so each resource verifies one
     * attempt.
     */
    override suspend fun fetchFromNetwork(): OTPVerificationDTO = remoteDataSource.verifyOtp(post)

    override suspend fun processResponse(response: OTPVerificationDTO): OTPVerificationDTO {
        tokenStore.updateAccessToken(response.at)
        tokenStore.storeUserData(response.uid)
        localDataSource.preferences.get().isLoggedIn = true
        // The same response is returned unchanged as the resource's result.
        return response
    }
}
