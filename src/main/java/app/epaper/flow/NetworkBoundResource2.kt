/*
 * Subclasses supply fetchFromNetwork and processResponse, and asFlow calls them in that order.
 * Each call is wrapped so that a failure becomes a Failure emission while cancellation still
 * propagates.
 */
package app.epaper.flow

import app.result.Failure
import app.result.Loading
import app.result.Result
import app.result.Success
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import tracking.TrackingUtils

/**
 * A network-only resource: fetches a response, turns it into the result, and emits Loading and
 * then one Success or Failure. Nothing is read from or saved to a database here.
 */
abstract class NetworkBoundResource2<RequestType, ResultType> {

    /**
     * Each instance makes its own provider. The fetch runs on its IO dispatcher through flowOn.
     */
    val dispatcherProvider: DispatcherProvider = DispatcherProvider().apply {
        ioDispatcher = Dispatchers.IO
        defaultDispatcher = Dispatchers.Default
    }

    abstract suspend fun fetchFromNetwork(): RequestType

    /** Turns the response into the result. Runs on the default dispatcher. */
    abstract suspend fun processResponse(response: RequestType): ResultType

    /**
     * Called only for fetch failures, before Failure is emitted. Processing failures never reach
     * it.
     */
    open fun onFetchFailed(throwable: Throwable) {}

    fun asFlow(): Flow<Result<ResultType>> = flow {
        emit(Loading)
        val response = try {
            fetchFromNetwork()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            onFetchFailed(e)
            // Host-lookup and timeout errors, the usual offline cases, are not logged; every other
            // fetch error is.
            if (e !is UnknownHostException && e !is SocketTimeoutException) {
                TrackingUtils.logException("core_exception", "NetworkOnlyResource process response", e)
            }
            emit(Failure(e))
            // Returning ends the flow after Failure, so processResponse never runs for a failed
            // fetch.
            return@flow
        }
        val result = try {
            withContext(dispatcherProvider.defaultDispatcher) { processResponse(response) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Processing errors are emitted, but they are neither logged nor passed to
            // onFetchFailed.
            emit(Failure(e))
            return@flow
        }
        emit(Success(result))
    }.flowOn(dispatcherProvider.ioDispatcher)
}
