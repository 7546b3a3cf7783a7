/*
 * Subclasses supply the fetch and the processing. asFlow runs both on the IO dispatcher and
 * reports the outcome as Result values.
 */
package resource

import app.result.Failure
import app.result.Loading
import app.result.Result
import app.result.Success
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * A network-only resource: Loading, then the processed response as Success, or Failure when the
 * fetch or the processing throws. Nothing is read from or written to a local store.
 */
abstract class NetworkResource<RequestType, ResultType> {

    abstract suspend fun fetchFromNetwork(): RequestType

    abstract suspend fun processResponse(response: RequestType): ResultType

    fun asFlow(): Flow<Result<ResultType>> = flow {
        emit(Loading)
        val result = runCatching { processResponse(fetchFromNetwork()) }
        val throwable = result.exceptionOrNull()
        // runCatching catches cancellation too. Rethrowing it lets the flow cancel instead of
        // emitting the cancellation as a Failure.
        if (throwable is CancellationException) throw throwable
        // A fetch that throws IOException yields Loading, then Failure(IOException), and
        // processResponse is never called.
        if (throwable != null) emit(Failure(throwable)) else emit(Success(result.getOrThrow()))
    }.flowOn(Dispatchers.IO)
}
