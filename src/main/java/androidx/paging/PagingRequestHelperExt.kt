/*
 * Adapts PagingRequestHelper's listener-based status reports to Kotlin lambdas, a Flow and a
 * LiveData, each mapping a StatusReport to the app's NetworkState (LoadingState, IdleState or
 * ErrorState). The Flow reads only the initial request's status. It registers its listener each
 * time it is collected and removes it when that collection ends. The LiveData summarizes every
 * request type and registers its listener once, when it is created. A lambda overload of
 * runIfNotRunning wraps a block as a Request.
 */
package androidx.paging

import androidx.annotation.AnyThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.result.ErrorState
import app.result.IdleState
import app.result.LoadingState
import app.result.NetworkState
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun PagingRequestHelper.addListener(listener: (PagingRequestHelper.StatusReport) -> Unit) {
    addListener(object : PagingRequestHelper.Listener {
        override fun onStatusChange(report: PagingRequestHelper.StatusReport) {
            listener.invoke(report)
        }
    })
}

fun PagingRequestHelper.createInitialStatusFlow(): Flow<NetworkState> {
    return callbackFlow {
        val listener = object : PagingRequestHelper.Listener {
            override fun onStatusChange(report: PagingRequestHelper.StatusReport) {
                // Only the INITIAL status is read, so a change to another request type still
                // invokes the listener and re-sends the same mapped initial state.
                val state = when (report.initial) {
                    PagingRequestHelper.Status.RUNNING -> LoadingState(false)
                    PagingRequestHelper.Status.SUCCESS -> IdleState
                    PagingRequestHelper.Status.FAILED -> ErrorState(report.getErrorFor(PagingRequestHelper.RequestType.INITIAL))
                }
                // trySend does not suspend, so it can be called from the helper's callback thread;
                // its result is ignored.
                trySend(state)
            }
        }
        addListener(listener)
        // Suspends until the collector cancels, then unregisters the listener for that finished
        // collection.
        awaitClose {
            removeListener(listener)
        }
    }
}

fun PagingRequestHelper.createStatusLiveData(): LiveData<NetworkState> {
    val liveData = MutableLiveData<NetworkState>()
    addListener(object : PagingRequestHelper.Listener {
        override fun onStatusChange(report: PagingRequestHelper.StatusReport) {
            // Running takes priority over error: a report with one type running and another failed
            // posts LoadingState.
            when {
                // postValue can be called from any thread and delivers on the main thread; if
                // several posts happen before it runs, only the last is delivered.
                report.hasRunning() -> liveData.postValue(LoadingState(false))
                report.hasError() -> liveData.postValue(
                    ErrorState(getErrorMessage(report))
                )
                else -> liveData.postValue(IdleState)
            }
        }
    })
    return liveData
}

/**
 * Returns the first non-null error in RequestType declaration order, or null when none exists,
 * which yields ErrorState(null).
 */
private fun getErrorMessage(report: PagingRequestHelper.StatusReport): Throwable? {
    return PagingRequestHelper.RequestType.values().mapNotNull {
        report.getErrorFor(it)
    }.firstOrNull()
}

/**
 * Runs [request] through [PagingRequestHelper.runIfNotRunning], taking a lambda in place of a
 * [PagingRequestHelper.Request].
 */
@AnyThread
fun PagingRequestHelper.runIfNotRunning(
    type: PagingRequestHelper.RequestType,
    request: (PagingRequestHelper.Request.Callback) -> Unit
): Boolean {
    // Returns the helper's result unchanged; the lambda is given the helper's callback for
    // reporting the request's outcome.
    return runIfNotRunning(type, object : PagingRequestHelper.Request {
        override fun run(callback: PagingRequestHelper.Request.Callback) {
            request(callback)
        }
    })
}
