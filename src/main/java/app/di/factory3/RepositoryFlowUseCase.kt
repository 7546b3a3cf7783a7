package app.di.factory3

import app.core.usecase.FlowUseCase
import app.login.LoginRepository
import app.result.transform
import com.valbeto.features.login.data.sources.remote.CountryCodeData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.result.Result

/**
 * The login's country code list as a flow of Result values: Loading, then the stored countries
 * (fetched first when stale), each with its icon's URL.
 */
class RepositoryFlowUseCase(
    private val repository: LoginRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<Unit, Result<List<CountryCodeData>>>(coroutineDispatcher) {

    override fun execute(parameters: Unit): Flow<Result<List<CountryCodeData>>> {
        return repository.getCountryCodeList().asFlow().map { it.transform { rows -> rows.map(repository::toCountry) } }
    }
}
