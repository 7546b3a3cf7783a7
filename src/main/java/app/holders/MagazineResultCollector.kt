/*
 * Turns each magazine fetch state into UI state on the view model: Loading keeps the current state
 * but turns loading on, both data results publish the response, and Failure replaces the state
 * with only the retry layout. postValue lets emit run off the main thread.
 */
package app.holders

import app.result.CitySelectionIdle
import app.result.Failure
import app.result.Loading
import app.result.Success
import com.valbeto.epaper.magazine.data.MagazineApiResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands the magazine results to the view model (the role of the merged result collector, kind
 * 17): loading shows the spinner, a fetched list is published, a failure shows the retry layout.
 */
class MagazineResultCollector(private val viewModel: MagazineViewModel) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // With no current state, Loading starts from one that shows only the spinner; values of
        // none of the four types are ignored.
        when (value) {
            is Loading -> viewModel.mutableUiState.postValue(
                viewModel.mutableUiState.value?.withLoading(true)
                    ?: MagazineUiState(showRetryLayout = false, showMsgLayout = false, showMsg = "", showLoading = true, showView = false),
            )
            is Success<*> -> viewModel.publishMagazines(value.data as MagazineApiResponse, true)
            is CitySelectionIdle<*> -> viewModel.publishMagazines(value.data as MagazineApiResponse, true)
            is Failure<*> -> viewModel.mutableUiState.postValue(
                MagazineUiState(showRetryLayout = true, showMsgLayout = false, showMsg = "", showLoading = false, showView = false),
            )
        }
    }
}
