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
    // A null offering leaves stored preferences unchanged.
    parameters?.let {
      // Decoding happens first, so invalid JSON throws before anything is written.
      val offering = offeringJson.decodeFromString(MiraRixDTO.serializer(), it)
      val videoLocalDataSource = selectionRepository.videoLocalDataSource
      val preferences = videoLocalDataSource.preferences
      preferences.get().offeringResponse = it
      videoLocalDataSource.saveOffering(offering.id, emptyList())
      // Status is set to 1 only after the response and offering have been saved.
      preferences.get().offeringStatus = 1
    }
  }
}
