/*
 * Passes an incoming Result through a SuspendUseCase on the injected dispatcher. Data-carrying
 * states run the use case, while Failure and Loading pass through unchanged. Any other exception
 * is logged and becomes a Failure.
 */
package app.core.usecase

import app.result.CitySelectionIdle
import app.result.Failure
import app.result.Loading
import app.result.Result
import app.result.Success
import tracking.TrackingUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

abstract class ResultMediatorUseCase<in I, O>(
    private val useCase: SuspendUseCase<I, O>,
    private val coroutineDispatcher: CoroutineDispatcher
) {

    suspend operator fun invoke(request: Result<I>): Result<O> = try {
        withContext(coroutineDispatcher) {
            convert(request, useCase)
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine's cancellation propagates instead of being
        // reported as a Failure.
        throw e
    } catch (e: Exception) {
        TrackingUtils.log("core_exception", "ResultMediatorUseCase invoke ${e.message}", e)
        // This also covers the error() call in mapSuccessAndLoading. An unexpected state throws an
        // IllegalStateException there, which lands here as Failure(e).
        Failure(e)
    }

    suspend fun convert(request: Result<I>, useCase: SuspendUseCase<@UnsafeVariance I, O>): Result<O> =
        when (request) {
            is Success -> useCase(request.data)
            is CitySelectionIdle -> mapSuccessAndLoading(useCase(request.data))
            is Failure -> Failure(request.message, request.exception)
            // Loading carries no data, so the same object serves as the result for any O.
            Loading -> Loading
        }

    // A successful result for an in-progress request stays marked as in progress
    private suspend fun mapSuccessAndLoading(result: Result<O>): Result<O> = when (result) {
        is Success -> CitySelectionIdle(result.data)
        is Failure -> result
        else -> error("SuspendUseCase cannot return any other value than Success/Error, received value $result")
    }
}
