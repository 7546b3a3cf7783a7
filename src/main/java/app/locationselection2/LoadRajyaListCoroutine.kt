/*
 * Loads all selected rajyas and saves them. The outcome is reported through the view model's
 * error, submit-enabled or progress live data.
 */
package app.locationselection2

import app.base.Event
import app.result.unwrapOrNull
import com.valbeto.features.locationselection.data.remotedatasource.RajyaSelectionDataList

suspend fun loadRajyaListCoroutine(
    viewModel: LocationSelectionViewModel2,
    isSingleSelection: Boolean
) {
    val list = viewModel.fetchAllSelectedRajyaUseCase.invoke(Unit).unwrapOrNull() ?: emptyList()
    // A null or empty list posts an error event and returns before anything is saved.
    if (list.isEmpty()) {
        viewModel.errorData.postValue(Event(true))
        return
    }
    val localList = viewModel.getLocalSelectedRajyaListUseCase.invoke(Unit).unwrapOrNull() ?: emptyList()
    val isSingleLocationExperiment: Boolean = viewModel.isSingleLocationExperimentUseCase.invoke(Unit).unwrapOrNull() ?: false
    // With the experiment on and more than one local selection (for example two), submit is
    // enabled and nothing is saved.
    if (isSingleLocationExperiment && localList.size > 1) {
        viewModel.submitEnabledData.setValue(Event(true))
        return
    }
    val rajyaSelectionDataList = RajyaSelectionDataList(list, isSingleSelection)
    val flow = viewModel.postRajyaSelectionUsecase.invoke(rajyaSelectionDataList)
    // Each value the save flow emits is posted as its own progress event.
    flow.collect {
        viewModel.progressData.postValue(Event(it))
    }
}
