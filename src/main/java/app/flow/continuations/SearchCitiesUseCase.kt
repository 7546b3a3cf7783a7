package app.flow.continuations

import app.core.usecase.FlowUseCase
import app.result.Failure
import app.result.Result
import com.valbeto.features.locationselection.data.CityData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import location.data.LocationSelectionRepository

class SearchCitiesUseCase(
    private val locationSelectionRepository: LocationSelectionRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<String, Result<List<CityData>?>>(coroutineDispatcher) {

    override fun execute(parameters: String): Flow<Result<List<CityData>?>> {
        val query = parameters

        // Any upstream failure becomes one Failure, and the flow then completes instead of
        // throwing to the collector.
        return locationSelectionRepository.searchCities(query).catch {
            emit(Failure(Error()))
        }
    }
}
