/*
 * Turns the repository's stream of city suggestion entities into a stream of CityData lists of at
 * most fourteen entries, keeping the Result state of each emission.
 */
package com.valbeto.features.newsfeed.feed.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.core.usecase.FlowUseCase
import com.valbeto.features.newsfeed.feed.repository.CityRepository
import com.valbeto.libraries.cityselectioncommon.data.repository.CityData
import app.result.CitySelectionIdle
import app.result.Failure
import app.result.Loading
import app.result.Result
import app.result.Success

class CitySuggestionListUseCase(
  private val cityDataRepository: CityRepository,
  coroutineDispatcher: CoroutineDispatcher
) : FlowUseCase<Unit, Result<List<CityData>>>(
  coroutineDispatcher
) {
  override fun execute(parameters: Unit): Flow<Result<List<CityData>>> {
    // There is one output per repository emission, and since the when is used as an expression it
    // must cover every Result type the repository can emit.
    return cityDataRepository.getCitySuggestionListData().map {
      // Success and CitySelectionIdle convert entities the same way: a missing English or display
      // name becomes an empty string, and only the first 14 cities are kept, so 20 suggestions
      // yield 14. Failure is rebuilt with the same message and exception to change its element
      // type, and Loading is passed on as is.
      when (it) {
        is Success -> Success(
          it.data.map { cityDataEntity ->
            CityData(
              cityDataEntity.id, cityDataEntity.eng_name.orEmpty(), cityDataEntity.disp_name.orEmpty()
            )
          }.take(14)
        )

        is Failure -> Failure<List<CityData>>(it.message, it.exception)

        is Loading -> it
        is CitySelectionIdle -> CitySelectionIdle(it.data.map { cityDataEntity ->
          CityData(
            cityDataEntity.id, cityDataEntity.eng_name.orEmpty(), cityDataEntity.disp_name.orEmpty()
          )
        }.take(14))
      }
    }
  }
}
