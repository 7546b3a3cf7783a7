/*
 * Decides at creation whether the profile flow should open the user profile or the login flow, and
 * exposes that choice once as an Event on uiState. StateObserver's selector 0 consumes it and
 * navigates. A second coroutine flips ready to true after five seconds. The two coroutines run
 * independently, so ready says nothing about whether the login check has finished.
 */
package app.ui.clicks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.Event
import app.result.unwrapOrNull
import app.login3.LoginStatusUseCase
import app.ui.clicks.UserProfileFlowControllerTelemetry
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UserProfileFlowControllerViewModel(
    private val getUserLoggedInUseCase: LoginStatusUseCase,
    private val userProfileFlowControllerTelemetry: UserProfileFlowControllerTelemetry,
) : ViewModel() {
    /** The controller's tech events, as the fragment logs them. */
    val telemetry: UserProfileFlowControllerTelemetry get() = userProfileFlowControllerTelemetry


    /**
     * This mutable holder is public; uiState below is the same object exposed as read-only
     * LiveData.
     */
    val mutableUiState: MutableLiveData<Event<UserProfileFlowControllerUiState>> =
        MutableLiveData()
    val uiState: LiveData<Event<UserProfileFlowControllerUiState>> = mutableUiState

    /**
     * Starts false, so observers see false until the delayed coroutine in init sets it.
     */
    private val _mutableReady: MutableLiveData<Boolean> = MutableLiveData(false)
    val ready: LiveData<Boolean> = _mutableReady

    init {
        viewModelScope.launch {
            // Only a successful result holding true counts as logged in. A failure or a null value
            // unwraps to something other than true, and the login flow is shown.
            val isUserLoggedIn = getUserLoggedInUseCase(Unit).unwrapOrNull() == true

            val uiState = if (isUserLoggedIn) {
                UserProfileFlowControllerUiState.ShowUserProfileScreen()
            } else {
                UserProfileFlowControllerUiState.ShowLoginFlowScreen
            }
            // Assigning value needs the main thread, which holds here because viewModelScope runs
            // on the main dispatcher.
            mutableUiState.value = Event(uiState)
        }
        viewModelScope.launch {
            // 5 seconds converts to 5000 ms.
            val readyTime = TimeUnit.SECONDS.toMillis(5L)
            // If the ViewModel is cleared first, viewModelScope cancels the delay and ready stays
            // false.
            delay(readyTime)
            _mutableReady.value = true
        }
    }
}
