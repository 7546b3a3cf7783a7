/*
 * Supplies and refreshes the auth token that the interceptor and authenticator use. getAccessToken
 * only reads stored values. fetchAuthToken asks AuthDataUseCase for fresh AuthData, then writes
 * the token, user id, refresh token, country and active profile id back to the stores, so later
 * getAccessToken calls see them.
 */
package app.auth4

import app.auth.AuthData
import app.auth.profile.AuthProfileStore
import auth.AuthDataUseCase
import logging.Logger
import j8.SessionStore
import app.auth4.PreferenceReader as DfpAdTagFactory
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import app.result.Failure
import app.result.Success

class AuthTokenProvider(
    private val uidProvider: DfpAdTagFactory,
    private val authTokenProviderUseCase: AuthDataUseCase,
    private val authRepository: AuthProfileStore,
    private val credentialsLocalDataSource: SessionStore,
) : DaoFactoryHolder {
    /**
     * A non-blank SessionStore token wins. Otherwise the AuthProfileStore token is returned, or an
     * empty string when that is null.
     */
    override fun getAccessToken(): String? {
        val signedToken = credentialsLocalDataSource.getAuthToken()
        val token = credentialsLocalDataSource.getAuthToken()
        if (token?.isBlank() == false) {
            Logger.v("returning signed token")
            return signedToken
        }
        return authRepository.isLoggedIn().authToken ?: ""
    }

    /**
     * Returns null, without updating any store, when the use case reports Failure.
     */
    override suspend fun fetchAuthToken(requestToken: String?): String? {
        val previousToken = getAccessToken()
        val previousRefreshToken = authRepository.isLoggedIn().refreshToken ?: ""
        val uid = uidProvider.getUid()
        val authNRegion = uidProvider.authRepository.isLoggedIn().userProfileId

        // Only the first Success or Failure emitted by the use case is used.
        val authDataResult =
            authTokenProviderUseCase(
                AuthData(
                    previousToken,
                    previousRefreshToken,
                    uid,
                    authNRegion,
                    null,
                ),
            ).filter { it is Success || it is Failure }.first()

        // The filter lets only Success or Failure reach this point, so the else branch is not
        // expected to run.
        val authData =
            when (authDataResult) {
                is Success -> authDataResult.value
                is Failure -> {
                    Logger.v("AuthTokenProviderImpl : other cases $authDataResult")
                    return null
                }
                else -> throw IllegalAccessException("Result should be Success or Error for AuthTokenProviderImpl")
            }

        // The new token goes to the SessionStore only when the caller's token matches the one
        // stored there, and a blank token is not written. Otherwise it replaces the
        // AuthProfileStore token. Example: the interceptor passes null, so when the SessionStore
        // has no token (null == null), a fresh non-blank token is saved as the signed token.
        if (requestToken == credentialsLocalDataSource.getAuthToken()) {
            authData.authToken?.let {
                if (it.isNotBlank()) {
                    credentialsLocalDataSource.updateSignedToken(it)
                }
            }
        } else {
            authRepository.updateAccessToken(authData.authToken)
        }
        // A null user id, refresh token or country is passed to the store unchanged.
        authRepository.storeUserData(authData.userId)

        val refreshToken = authData.refreshToken
        authRepository.updateRefreshToken(refreshToken)
        val country = authData.country
        authRepository.updateCountry(country)
        authRepository.setActiveProfileId(authData.userProfileId)

        Logger.v(
            "AuthTokenProviderImpl " +
                "${userIdOf(authData)}  " +
                "$country",
        )

        return authData.authToken
    }

    private fun userIdOf(authData: AuthData) = authData.userId
}
