/*
 * Holds two LiveData streams for the details screen. handleErrorStateCollector starts, or
 * restarts, one collection of the status use case and turns each result into a StatusState.
 * cancelSubscription makes one repository call per request and wraps its answer, or a refusal
 * built from the exception, in an Event. Only one status collection runs at a time, tracked by
 * statusJob; cancellations are not tracked, so two taps run two calls.
 */
package subscription2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.Event
import app.result.CitySelectionIdle
import app.result.Failure
import app.result.Loading
import app.result.Success
import app.subscription4.ObserveSubscriptionStatusUseCase
import app.subscription7.SubscriptionTelemetry
import com.valbeto.features.subscription.data.dataSource.remote.CancelSubscription
import com.valbeto.features.subscription.ui.UiStates
import com.valbeto.libraries.subscriptioncommons.data.repository.SubscriptionData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import subscription.mapper.SubscriptionStatus
import subscription.mapper.SubscriptionStatusRepository

/**
 * Backs the subscription status screen: [status] follows the user's subscription as the
 * subscription service answers it and as it is then stored; [cancel] carries the answer to a
 * cancellation once.
 */
class SubscriptionDetailsViewModel(
    private val observeSubscriptionStatusUseCase: ObserveSubscriptionStatusUseCase,
    private val subscriptionStatusRepository: SubscriptionStatusRepository,
    private val subscriptionTelemetry: SubscriptionTelemetry,
) : ViewModel() {
    /**
     * Written only from viewModelScope coroutines, which run on the main thread, so setting value
     * directly is allowed.
     */
    private val mutableStatus = MutableLiveData<UiStates.StatusState>()
    val status: LiveData<UiStates.StatusState> = mutableStatus

    private val mutableCancel = MutableLiveData<Event<CancelSubscription>>()
    val cancel: LiveData<Event<CancelSubscription>> = mutableCancel

    /**
     * The running status collection, or null before the first load; it is kept so that a retry can
     * stop it.
     */
    private var statusJob: Job? = null

    /**
     * Fetches the status again and follows it (the first load and the error row's retry); a load
     * still running is dropped for the new one.
     */
    fun handleErrorStateCollector() {
        // Stops the previous collection first, so two flows never write status in turn.
        statusJob?.cancel()
        statusJob = viewModelScope.launch {
            // The current screen name is passed as the source of the fetch; Loading shows a
            // spinner state, Failure keeps its message in Error.
            observeSubscriptionStatusUseCase(subscriptionTelemetry.screenInfo.current).collect { result ->
                mutableStatus.value = when (result) {
                    is Loading -> UiStates.StatusState.Loading
                    is Success -> result.data.toStatusState()
                    is CitySelectionIdle -> result.data.toStatusState()
                    is Failure -> UiStates.StatusState.Error(result.message)
                }
            }
        }
    }

    /** Asks to cancel the subscription; a failed call comes back as a refusal with its message. */
    fun cancelSubscription() {
        viewModelScope.launch {
            // The repository answer is used as it is; only a thrown exception is turned into an
            // answer here.
            val answer = try {
                subscriptionStatusRepository.cancelSubscription()
            } catch (e: CancellationException) {
                // Rethrown so that cancelling viewModelScope ends the coroutine instead of being
                // shown as a refused cancellation.
                throw e
            } catch (e: Exception) {
                CancelSubscription(success = false, message = e.message, cta = emptyList())
            }
            // Wrapped in an Event so that an observer returning to the screen does not act on the
            // same answer twice.
            mutableCancel.value = Event(answer)
        }
    }

    private fun SubscriptionData.toStatusState(): UiStates.StatusState {
        val entity = subscriptionStatusEntity
        // A missing status entity or the stored name "NONE" gives Empty; "ACTIVE" or "EXPIRED"
        // gives Success with the whole data, config included.
        return if (entity == null || entity.subscriptionStatus == SubscriptionStatus.NONE.name) {
            UiStates.StatusState.Empty
        } else {
            UiStates.StatusState.Success(this)
        }
    }
}
