/*
 * Decides what the magazine controller screen shows and sends each decision as an Event on state.
 * At init it emits ShowMagazine directly when the deep link needs no login check. Otherwise it
 * asks the login use case and emits ShowMagazine or ShowLogin. Later, the result of the login flow
 * moves it to ShowMagazine or Close.
 */
package app.holders

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.Event
import app.pipeline.LoginStatusUsecase
import com.valbeto.libraries.actions.data.EpaperMagazineControllerDeepLinkData
import kotlinx.coroutines.launch
import app.result.unwrapOrNull

class MagazineControllerViewModel(
    private val getUserLoginStatusUseCase: LoginStatusUsecase,
    deepLinkData: EpaperMagazineControllerDeepLinkData
) : ViewModel() {
    private val mutableState = MutableLiveData<Event<MagazineControllerViewState>>()
    val state: LiveData<Event<MagazineControllerViewState>> = mutableState

    init {
        val isLoginCheckRequired = deepLinkData.isLoginCheckRequired
        viewModelScope.launch {
            if (!isLoginCheckRequired) {
                mutableState.value = Event(MagazineControllerViewState.ShowMagazine)
                return@launch
            }
            // A failed or null login result counts as logged out, so the user gets ShowLogin
            // rather than the magazine.
            val isLogin = getUserLoginStatusUseCase(Unit).unwrapOrNull() ?: false
            mutableState.value = when {
                isLogin -> {
                    Event(MagazineControllerViewState.ShowMagazine)
                }
                else -> {
                    Event(MagazineControllerViewState.ShowLogin)
                }
            }
        }
    }

    /** The login flow came back logged in: the magazine opens. */
    fun onLoginFlowSuccess() {
        mutableState.value = Event(MagazineControllerViewState.ShowMagazine)
    }

    /** The login flow came back without a login: the screen is left. */
    fun onLoginFlowFailure() {
        mutableState.value = Event(MagazineControllerViewState.Close)
    }
}
