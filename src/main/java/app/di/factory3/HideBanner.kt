package app.di.factory3

import app.core.usecase.SuspendUseCase
import app.login.LoginRepository
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Use case for hiding the login banner by storing the given value in the login preferences.
 */
class HideBanner(
    private val repository: LoginRepository,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<String,Unit>(coroutineDispatcher) {
    /**
     * The given string is passed straight through to the repository and nothing is returned.
     */
    override suspend fun execute(parameters: String) {
        repository.hideLoginBanner(parameters)
    }
}
