package app.core.usecase

import app.result.Result
import tracking.TrackingUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

abstract class SuspendUseCase<in I, O>(
    private val coroutineDispatcher: CoroutineDispatcher
) {

    suspend operator fun invoke(request: I?): Result<O> = try {
        withContext(coroutineDispatcher) {
            Result.Success(execute(request))
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so cancelled callers are not handed an error result.
        throw e
    } catch (e: Exception) {
        TrackingUtils.log("core_exception", "SuspendUseCase invoke ${e.message}", e)
        // Any other exception from execute becomes a logged Result.Error rather than propagating.
        Result.Error(e)
    }

    abstract suspend fun execute(request: I?): O
}
