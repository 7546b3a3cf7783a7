/*
 * Builds the sign-up request from the phone number and two device identifiers, sends it through
 * LoginRepository and reports the outcome as a flow of Result. Each execute call gives one flow,
 * which always starts with Loading.
 */
package app.di.factory3

import app.core.usecase.FlowUseCase
import app.login.LoginRepository
import app.result.Failure
import app.result.Loading
import app.result.Result
import app.result.Success
import app.result.unwrapOrNull
import com.valbeto.features.login.data.sources.remote.LoginPost
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Signs the phone number up (the server then sends it a one-time code), as loginUserCoroutine
 * (LoginUserCoroutine.kt, the other form of this use case) sets out: the installation's id goes as
 * uu ("" when it can't be had), the Android id as dd (left out when it can't be had). Emits Loading,
 * then Success with the number the code was sent to, or Failure with what went wrong.
 */
class LoginUserUseCase(
    private val repository: LoginRepository,
    private val getAndroidIdUseCase: AndroidIdUseCase,
    private val getUUIDUseCase: DeviceInfoUseCase,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<String, Result<String>>(coroutineDispatcher) {

    override fun execute(request: String): Flow<Result<String>> = flow {
        emit(Loading)
        // unwrapOrNull turns any non-Success into null, so a missing Android id becomes a null
        // deviceDetails.
        val androidId = getAndroidIdUseCase(Unit).unwrapOrNull()
        // Every state other than Success, whether Failure or Loading, falls back to the empty
        // string.
        val uuid = when (val uuidResult = getUUIDUseCase(Unit)) {
            is Success -> uuidResult.data
            else -> ""
        }
        val loginPost = LoginPost(md = request, uuid = uuid, deviceDetails = androidId)
        emit(
            try {
                repository.loginUser(loginPost)
                // The Success carries the number that was sent, not anything returned by the
                // server.
                Success(request)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that a cancelled collector is not answered with a
                // Failure emission.
                throw e
            } catch (e: Exception) {
                Failure(e)
            },
        )
    }
}
