/*
 * Performs one network fetch through the given NetworkBoundResource2 and reports it to a
 * collector: Loading first, then either Success with the processed response or a Failure, with no
 * database read. Cancellation is rethrown; fi.e failures skip onFetchFailed; other errors, except
 * unknown-host and socket-timeout ones, are also logged to tracking.
 */
package app.epaper.flow

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import app.result.Failure
import app.result.Loading
import app.result.Result as Resource
import app.result.Success
import tracking.TrackingUtils

class NetworkOnlyEmitter<T : Any?> constructor(private val resource: NetworkBoundResource2<T>) {

    suspend fun emitResults(collector: FlowCollector<Resource<T>>) {
        collector.emit(Loading)
        // runCatching also catches cancellation, so the when below must rethrow it or the
        // coroutine would keep running after being cancelled.
        val fetchResult: Result<T> = runCatching { resource.fetchFromNetwork() }
        fetchResult.exceptionOrNull()?.let { throwable ->
            when (throwable) {
                is CancellationException -> throw throwable
                is fi.e -> collector.emit(Failure<Nothing>(error = throwable))
                else -> {
                    resource.onFetchFailed(throwable)
                    collector.emit(Failure<Nothing>(error = throwable))
                }
            }
            if (throwable !is UnknownHostException && throwable !is SocketTimeoutException) {
                TrackingUtils.logException(
                    "core_exception",
                    "NetworkOnlyResource process response",
                    throwable
                )
            }
        } ?: run {
            val result = withContext(resource.dispatcherProvider.defaultDispatcher) {
                // Reached only when the fetch did not throw, so getOrNull returns the fetched
                // value, which can itself be null because T allows null.
                resource.processResponse(fetchResult.getOrNull())
            }
            collector.emit(Success(result))
        }
    }
}
