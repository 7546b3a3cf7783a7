package app.di.factory3

import app.core.usecase.FlowUseCase
import app.login.LoginRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.result.Result as Resource

/**
 * Wraps the repository's login captcha URL source as a flow of Resource values. The map keeps each
 * item unchanged.
 */
class RepositoryFlowUseCase(
    private val repository: LoginRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<Unit, Resource<String>>(coroutineDispatcher) {

    override fun execute(parameters: Unit): Flow<Resource<String>> {
        return repository.getLoginCaptchaUrl().asFlow().map { it }
    }
}
