/*
 * Runs checkSubscriptionStatus as soon as it is built, so the screen gets exactly one of two
 * events: OpenLogin on loginEvents or NavigateToNextScreen on navigationEvents. After login, the
 * screen calls userData, which waits for the first settled status result and then posts
 * NavigateToPurchaseScreen. Login and navigation are kept as separate streams so each can have its
 * own observer. Every value is wrapped in Event so that redelivery to a returning observer does
 * not navigate again.
 */
package subscription2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.Event
import app.login3.LoginStatusUseCase
import app.result.unwrapOrNull
import app.subscription4.GetSubscriptionStateUseCase
import app.subscription4.ObserveSubscriptionStatusUseCase
import app.result.Loading
import app.usersync.PostLoginSyncRequest
import com.valbeto.features.subscription.ui.NavigateToNextScreen
import com.valbeto.features.subscription.ui.NavigateToPurchaseScreen
import com.valbeto.features.subscription.ui.OpenLogin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Gate in front of the subscription offer: a user who is not logged in is sent to login first;
 * a logged-in user goes on to the next step. Each event is delivered once.
 */
class SubscriptionViewModel(
    private val loginStatusUseCase: LoginStatusUseCase,
    private val getSubscriptionStateUseCase: GetSubscriptionStateUseCase,
    private val observeSubscriptionStatusUseCase: ObserveSubscriptionStatusUseCase,
) : ViewModel() {

    /**
     * Carries only OpenLogin; a backing field lets only this class post to it.
     */
    private val _loginEvents = MutableLiveData<Event<Any>>()
    val loginEvents: LiveData<Event<Any>> = _loginEvents

    /**
     * Carries NavigateToNextScreen and then NavigateToPurchaseScreen, in that order for a user who
     * logs in.
     */
    private val _navigationEvents = MutableLiveData<Event<Any>>()
    val navigationEvents: LiveData<Event<Any>> = _navigationEvents

    init {
        checkSubscriptionStatus()
    }

    /**
     * Reads the login state once; a failed read counts as logged out.
     */
    fun checkSubscriptionStatus() {
        viewModelScope.launch {
            // Only a successful true counts as logged in; false, a failure or a null value all
            // lead to login.
            val isLoggedIn = loginStatusUseCase(Unit).unwrapOrNull() == true
            if (isLoggedIn) {
                _navigationEvents.value = Event(NavigateToNextScreen)
            } else {
                _loginEvents.value = Event(OpenLogin)
            }
        }
    }

    /**
     * The logged-in step: the user's subscription status is fetched for the [request]'s section (the
     * first answer that is not Loading, whatever it is), then the offer details can open.
     */
    fun userData(request: PostLoginSyncRequest) {
        viewModelScope.launch {
            // first suspends until a result that is not Loading arrives, then stops collecting; a
            // Failure also ends the wait. A null from becomes an empty string.
            observeSubscriptionStatusUseCase(request.from.orEmpty()).first { it !is Loading }
            // Sent whatever the fetched status was, once the wait above is over.
            _navigationEvents.value = Event(NavigateToPurchaseScreen)
        }
    }
}
