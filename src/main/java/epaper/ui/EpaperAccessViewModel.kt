package epaper.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.Event
import app.result.unwrapOrNull
import app.features2.FeatureResolver
import app.model2.Timestamp
import app.pipeline.EpaperAvailabilityUsecase
import app.pipeline.LoginStatusUsecase
import app.pipeline.SubscriptionNewUserUsecase
import app.remoteconfig.MiscConfigKey
import app.result.Result
import kotlinx.coroutines.launch
import viewmodel.EpaperAccessStep
import viewmodel.RajyaSelectionClosed
import viewmodel.RajyaSelectionDone
import viewmodel.SubscriptionIntroClosed

/**
 * Decides which access gate the e-paper screen shows: city selection, login, or the subscription
 * intro.
 */
class EpaperAccessViewModel(
    private val getEpaperCitySelectedUseCase: EpaperAvailabilityUsecase,
    private val getUserLoginStatusUseCase: LoginStatusUsecase,
    private val shouldSubsIntroScreenDisplayUseCase: SubscriptionNewUserUsecase,
    private val epaperAppSessionProps: Timestamp,
) : ViewModel() {
    /**
     * Values are wrapped in Event so a re-subscribing observer does not act on the same state
     * twice.
     */
    private val uiState: MutableLiveData<Event<EpaperNavEvent>> =
        MutableLiveData<Event<EpaperNavEvent>>()
    val uiStateOutput: MutableLiveData<Event<EpaperNavEvent>> = uiState

    /**
     * The city and login are checked first; the subscription intro is resolved only once both
     * pass, so no earlier state opens the e-paper past them.
     */
    init {
        viewModelScope.launch { checkCityAndLoginStatus() }
    }

    fun setErrorState(state: EpaperNavEvent) {
        uiState.value = Event(state)
    }

    private suspend fun checkCityAndLoginStatus() {
        val epaperCitySelectedResult = getEpaperCitySelectedUseCase.invoke(Unit)
        val isEpaperCitySelected = epaperCitySelectedResult.unwrapOrNull<Boolean>()

        // A null result from a failed lookup is treated as "no city selected".
        if (isEpaperCitySelected == true) { // result==true City is selected
            val userLogInStatusResult = getUserLoginStatusUseCase.invoke(Unit)
            val isUserLoggedIn = userLogInStatusResult.unwrapOrNull<Boolean>()

            // A null login result is treated as not logged in.
            if (isUserLoggedIn == true) {
                resolveSubsIntroState()
            } else {  // user is not logged in && City is selected
                uiState.value = Event(NavigateToLogin)
            }
        } else {  // City is not selected
            uiState.value = Event(NavigateToCitySelection)
        }
    }

    suspend fun resolveSubsIntroState() {
        // With the hybSubs flag off, the intro is always hidden without calling the use case.
        if ((FeatureResolver.resolve(MiscConfigKey.hybSubs) as String)
                .toBoolean()
        ) {
            val newUserInviteLoginResult: Result<Boolean> =
                shouldSubsIntroScreenDisplayUseCase.invoke(Unit)

            val newUserUserLogin = newUserInviteLoginResult.unwrapOrNull<Boolean>()
            if (newUserUserLogin == true) {
                uiState.value = Event(NavigateToSubsIntro)
            } else {
                uiState.value = Event(NavigateToEpaper)
            }
        } else {
            uiState.value = Event(NavigateToEpaper)
        }
    }

    /**
     * The next step after a screen this gate opened has answered: a done city selection checks
     * the city and login again, a closed one leaves the e-paper, a closed intro opens the list.
     * (Written from its caller, EpaperMainFragment.)
     */
    fun resolveSubsIntroState(step: EpaperAccessStep) {
        when (step) {
            RajyaSelectionDone -> viewModelScope.launch { checkCityAndLoginStatus() }
            RajyaSelectionClosed -> uiState.value = Event(CloseEpaper)
            SubscriptionIntroClosed -> uiState.value = Event(NavigateToEpaper)
        }
    }

}
