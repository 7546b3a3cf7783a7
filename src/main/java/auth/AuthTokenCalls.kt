/*
 * Two calls to the auth endpoint, both using the refresh token type: one sends the stored tokens
 * and ids, and the other sends none. Each supplies the fetch and the mapping step of
 * NetworkBoundResource2 and maps the answer with toAuthData.
 */
package auth

import app.auth.AuthData
import app.auth.profile.AuthProfileStore
import app.auth4.AuthTokenType
import app.epaper.flow.NetworkBoundResource2
import com.valbeto.libraries.core.network.authentication.data.remotedatasource.AuthApiDTO

/**
 * The token refresh call of AuthDataUseCase: sends the stored token, refresh token and ids to the
 * auth endpoint and answers the new AuthData. Network only: the caller stores what it gets.
 */
class RefreshAuthTokenCall(
    private val authRepository: AuthProfileStore,
    private val authData: AuthData,
) : NetworkBoundResource2<AuthApiDTO, AuthData>() {

    override suspend fun fetchFromNetwork(): AuthApiDTO {
        // The request carries, in order, the auth token, refresh token, user id and profile id
        // from the passed AuthData.
        val request = AuthApiDTO(authData.authToken, authData.refreshToken, authData.userId, authData.userProfileId)
        return authRepository.authRemoteDataSource.authAPIService.authenticate(request, AuthTokenType.REFRESH_TOKEN)
    }

    override suspend fun processResponse(response: AuthApiDTO): AuthData = response.toAuthData()
}

/**
 * The fallback of AuthDataUseCase when no refresh token or user id is stored: asks the auth
 * endpoint for a new (guest) token.
 */
class GuestAuthTokenCall(
    private val authRepository: AuthProfileStore,
) : NetworkBoundResource2<AuthApiDTO, AuthData>() {

    /**
     * The same token type as the refresh call, but no stored tokens or ids are sent.
     */
    override suspend fun fetchFromNetwork(): AuthApiDTO =
        authRepository.authRemoteDataSource.authAPIService.authenticate(AuthTokenType.REFRESH_TOKEN)

    override suspend fun processResponse(response: AuthApiDTO): AuthData = response.toAuthData()
}

/**
 * Copies the answer's fields by name; the country is taken from the answer as well.
 */
fun AuthApiDTO.toAuthData() = AuthData(authToken, refreshToken, userId, userProfileId, country)
