/*
 * Maps stored auth data to a flow of results by picking either a refresh-token call or a
 * guest-token call against the profile store, run on the base class's dispatcher.
 */
package auth

import kotlinx.coroutines.CoroutineDispatcher as Dispatcher
import app.auth.AuthData
import app.auth.profile.AuthProfileStore
import app.result.Result
import app.core.usecase.FlowUseCase
import kotlinx.coroutines.flow.Flow
import app.auth.AuthData as MeDTO

class AuthDataUseCase(
    val authRepository: AuthProfileStore,
    dispatcher: Dispatcher,
) : FlowUseCase<AuthData, Result<MeDTO>>(dispatcher) {

    override fun execute(authData: AuthData): Flow<Result<MeDTO>> {
        // Refresh needs both fields non-empty, so a refresh token with a null userId still takes
        // the guest path.
        return if (!authData.refreshToken.isNullOrEmpty() &&
            !authData.userId.isNullOrEmpty()
        ) {
            RefreshAuthTokenCall(authRepository, authData).asFlow()
        } else {
            GuestAuthTokenCall(authRepository).asFlow()
        }
    }

}
