package auth

import dispatch.Dispatcher
import app.auth.AuthData
import app.auth.profile.AuthProfileStore
import app.bottomsheet.DataSyncTask
import app.core.usecase.FlowUseCase
import kotlinx.coroutines.flow.Flow as Flow2
import imagestory.SuspendingRemoteCall

class AuthDataUseCase(
    val authRepository: AuthProfileStore,
    dispatcher: Dispatcher,
) : FlowUseCase<AuthData, Result<MeDTO>>(dispatcher) {

    override fun execute(authData: AuthData): Flow2<Result<MeDTO>> {
        // A remote call is made only when both the refresh token and user id are non-empty; null
        // or empty either one falls back to the sync task.
        return if (!authData.refreshToken.isNullOrEmpty() &&
            !authData.userId.isNullOrEmpty()
        ) {
            SuspendingRemoteCall(18, authRepository, authData).asFlow()
        } else {
            DataSyncTask(authRepository, 9).asFlow()
        }
    }

}
