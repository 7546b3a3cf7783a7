/*
 * Routes each value from a flow into HomeViewModel state, and the constructor's kind decides how
 * the value is read and where it goes. Kind 0 expects a plain Boolean. Every other kind expects a
 * Result and acts only on a true payload or, for kind 4, a Success. The effects include LiveData
 * updates, a posted deep-link event, two launched story coroutines and the login-reset use case.
 * Because kind is fixed at construction, each instance handles only one of these value shapes.
 */
package app.home

import app.registry3.toDeepLink
import androidx.lifecycle.viewModelScope
import app.base.Event
import results.ResultUtils
import coroutines.CoroutineLauncher
import logging.LoggerHolder
import providers.OfferingBottomBarState
import app.result.Result
import app.result.Success
import com.valbeto.libraries.actions.data.AppRatingDeepLinkData
import kotlinx.coroutines.flow.FlowCollector

class HomeStateEmitter(
    private val viewModel: HomeViewModel,
    private val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // A non-Boolean value throws ClassCastException here. ConsentFlowCollector uses
                // this kind.
                val enabled = value as Boolean
                viewModel.upgradeEvents.setValue(enabled)
            }
            1 -> {
                val shown = ResultUtils.unwrapOrNull(value as Result<*>) as Boolean?
                shown?.let { flag ->
                    if (LoggerHolder.trees.size > 0) {
                        LoggerHolder.forest.log(3, null, "save CleverTapNativeDisplay: ${flag}  AppReview")
                    }
                    if (flag) {
                        val event = Event(AppRatingDeepLinkData("Home Screen").toDeepLink())
                        viewModel.miraRixEvents.postValue(event)
                    }
                }
            }
            2 -> {
                val showStory = ResultUtils.unwrapOrNull(value as Result<*>) as Boolean?
                showStory?.let { flag ->
                    if (flag) {
                        // Both story tasks are launched before updateHomeState runs, so the home
                        // state is set to true without waiting for either task.
                        CoroutineLauncher.launch(3, viewModel.viewModelScope, null, StoryLoadTask(viewModel))
                        CoroutineLauncher.launch(3, viewModel.viewModelScope, null, StoryStateTask(viewModel))
                        HomeViewModel.updateHomeState(viewModel, true)
                    }
                }
            }
            3 -> {
                val refresh = ResultUtils.unwrapOrNull(value as Result<*>)
                // Comparing Any? with true means a null or non-Boolean payload is ignored.
                if (refresh == true) {
                    viewModel.refreshFlag.set(true)
                    HomeViewModel.updateHomeState(viewModel, true)
                    // Copies the current bottomSheetEventsView value, which may be null, into
                    // permissionEvents.
                    viewModel.permissionEvents.setValue(viewModel.bottomSheetEventsView.value)
                }
            }
            4 -> {
                val result = value as Result<*>
                if (result is Success) {
                    val state = result.data as OfferingBottomBarState
                    val offering = state.miraRix
                    // Example: showBottomBar true with a null miraRix gives HideBottomBar(null),
                    // not ShowBottomBar.
                    val marker: UiMarker = if (state.showBottomBar && offering != null) {
                        ShowBottomBar(offering)
                    } else {
                        HideBottomBar(offering?.id)
                    }
                    viewModel.rewardEvents.setValue(marker)
                }
            }
            else -> {
                // Every kind outside 0 to 4 lands here, for example 5. The payload is logged
                // before it is checked.
                val loggedOut = ResultUtils.unwrapOrNull(value as Result<*>)
                if (LoggerHolder.trees.size > 0) {
                    LoggerHolder.forest.log(2, null, androidx.concurrent.futures.a_2.h(loggedOut, "loginStateChangeObservationUseCase "))
                }
                if (loggedOut == true) {
                    viewModel.loginDataResetUseCase.invoke(Unit)
                }
            }
        }
    }
}
