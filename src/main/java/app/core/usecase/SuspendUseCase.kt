/*
 * Runs a subclass's execute on the injected dispatcher and wraps its value in Success. Any other
 * exception is logged and returned as Failure, while cancellation is rethrown.
 */
package app.core.usecase

import app.result.Failure
import app.result.Result
import app.result.Success
import tracking.TrackingUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

abstract class SuspendUseCase<in I, O>(
    private val coroutineDispatcher: CoroutineDispatcher
) {

    suspend operator fun invoke(request: I): Result<O> = try {
        withContext(coroutineDispatcher) {
            Success(execute(request))
        }
    } catch (e: CancellationException) {
        // This keeps a cancelled caller's coroutine stopping instead of receiving a Failure.
        throw e
    } catch (e: Exception) {
        TrackingUtils.log("core_exception", "SuspendUseCase invoke ${e.message}", e)
        Failure(e)
    }

    /**
     * Implementations report errors by throwing, and invoke turns them into Failure.
     */
    abstract suspend fun execute(request: I): O
}
