package app.epaper.flow

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext
import app.result.Failure
import app.result.Loading
import app.result.Result as Resource
import app.result.Success
import tracking.TrackingUtils
import app.error.ApiErrorException

abstract class NetworkBoundResource<RequestType, ResultType> {

    private val dispatcherProvider: DispatcherProvider = DispatcherProvider().apply {
        ioDispatcher = Dispatchers.IO
        defaultDispatcher = Dispatchers.Default
    }

    /**
     * Built once per instance, on first use (after the subclass constructor has set what
     * loadFromDb reads); every collection below reuses this same flow.
     */
    private val dbFlow: Flow<ResultType> by lazy { loadFromDb() }

    /**
     * When `true`, a failed fetch emits only the failure instead of collecting the cached
     * database values together with it.
     */
    open fun shouldEmitFromDbOnNetworkSuccessOnly(): Boolean = false

    abstract fun loadFromDb(): Flow<ResultType>

    abstract suspend fun fetchFromNetwork(): RequestType

    /**
     * Transforms a successful network response into the value that is saved. Runs on the
     * default dispatcher.
     */
    abstract suspend fun processResponse(response: RequestType): ResultType

    abstract suspend fun saveCallResult(item: ResultType)

    abstract suspend fun shouldFetch(data: ResultType?): Boolean

    // When true, cached data only counts as valid if it is a non-empty collection.
    open fun checkForCollection(): Boolean = false

    open fun onFetchFailed(throwable: Throwable) {
        logging.Logger.e("$throwable")
    }

    fun asFlow(): Flow<Resource<ResultType>> = flow {
        val data = dbFlow.first()
        // Fetches when the subclass asks or when a collection-backed cache is empty, so an empty
        // cached list never counts as fresh data.
        if (shouldFetch(data) || !isValidCollection(data)) {
            emitFromNetworkResponse(this, dbFlow)
        } else {
            emitAllFromDb(this, dbFlow)
        }
    }.onStart { emit(Loading) }.flowOn(dispatcherProvider.ioDispatcher)

    private fun isValidCollection(data: Any?): Boolean =
        !checkForCollection() || (data is Collection<*> && data.isNotEmpty())

    private suspend fun emitAllFromDb(collector: FlowCollector<Resource<ResultType>>, source: Flow<ResultType>) {
        source.collect { collector.emit(Success(it)) }
    }

    private suspend fun emitFromNetworkResponse(collector: FlowCollector<Resource<ResultType>>, source: Flow<ResultType>) {
        // runCatching also catches cancellation, so it is rethrown explicitly below instead of
        // being reported as a failure.
        val result: Result<RequestType> = runCatching { fetchFromNetwork() }
        if (result.isSuccess) {
            val dataPayload = withContext(dispatcherProvider.defaultDispatcher) {
                processResponse(result.getOrThrow())
            }
            saveCallResult(dataPayload)
            // Emits from the database rather than the processed payload, so subscribers see what
            // was saved and any later database changes.
            emitAllFromDb(collector, source)
        }
        // A successful fetch reaches this line only if the database flow completes; then there is
        // no exception and it returns.
        val throwable = result.exceptionOrNull() ?: return
        if (throwable is CancellationException) throw throwable
        // Errors of type ApiErrorException skip onFetchFailed but still emit a failure and are still tracked
        // below.
        if (throwable is ApiErrorException) {
            emitOnNetworkFailure(collector, source, throwable)
        } else {
            onFetchFailed(throwable)
            emitOnNetworkFailure(collector, source, throwable)
        }
        // Host lookup failures and timeouts are not sent to tracking; every other failure is.
        if (throwable !is UnknownHostException && throwable !is SocketTimeoutException) {
            TrackingUtils.logException("core_exception", "NetworkBoundResource process response", throwable)
        }
    }

    private suspend fun emitOnNetworkFailure(
        collector: FlowCollector<Resource<ResultType>>,
        source: Flow<ResultType>,
        throwable: Throwable
    ) {
        if (shouldEmitFromDbOnNetworkSuccessOnly()) {
            collector.emit(Failure(throwable))
        } else {
            // Stored data (not null, nor an empty list) comes as Success, so it still shows while
            // the fetch fails; with nothing stored each database emission brings the error.
            source.collect {
                val stored = it != null && !(it is Collection<*> && it.isEmpty()) && isValidCollection(it)
                collector.emit(if (stored) Success(it) else Failure(throwable))
            }
        }
    }
}
