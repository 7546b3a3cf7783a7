/*
 * Takes a MiraRix JSON string and stores it raw in shared preferences. It then records the decoded
 * offering's id through addIdToMiraRixSet. A null string does nothing.
 */
package app.flow.continuations

import app.core.usecase.SuspendUseCase
import com.valbeto.libraries.core.video.data.source.remote.MiraRixDTO
import kotlinx.coroutines.CoroutineDispatcher
import location.data.LocationSelectionRepository

class SaveMiraRix(
  private val selectionRepository: LocationSelectionRepository,
  coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<String?, Unit>(coroutineDispatcher) {

  override suspend fun execute(parameters: String?) {
    parameters?.let {
      val videoLocalDataSource = selectionRepository.miraRixLocalDataSource
      // Decoding runs first, so JSON that fails to parse throws before anything is written to
      // preferences.
      val offering = videoLocalDataSource.json.decodeFromString(MiraRixDTO.serializer(), it)
      val preferences = videoLocalDataSource.sharedPreferences
      preferences.get().miraRixData = it
      videoLocalDataSource.addIdToMiraRixSet(offering.id, emptySet())
    }
  }
}
