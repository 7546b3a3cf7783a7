/*
 * Hands the given string to LoginRepository.saveMsisdn. The dispatcher is passed on to
 * SuspendUseCase, which calls execute.
 */
package app.di.factory3

import app.core.usecase.SuspendUseCase
import app.login.LoginRepository
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Stores the signed-in number (msisdn) in the login preferences, where LoginLocalDataSource's
 * getStoredString reads it; the OTP screen saves it once the code is verified.
 */
class SaveStringUseCase(
    private val repository: LoginRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<String, Unit>(coroutineDispatcher) {

    override suspend fun execute(request: String) = repository.saveMsisdn(request)
}
