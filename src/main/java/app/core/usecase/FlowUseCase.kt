/*
 * Wraps the Flow from a subclass's execute so that any upstream error is logged to tracking and
 * then rethrown, with the upstream running on the injected dispatcher.
 */
package app.core.usecase

import tracking.TrackingUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

abstract class FlowUseCase<in I, out O>(
    private val coroutineDispatcher: CoroutineDispatcher
) {
    
    /**
     * Because flowOn sits last, both execute's flow and the catch step run on the dispatcher, and
     * collection stays in the caller's context.
     */
    operator fun invoke(request: I): Flow<O> {
        return execute(request)
            .catch { exception ->
                logException(exception)
                // Catch only logs here and does not swallow the error, so the collector still sees
                // it.
                throw exception
            }
            .flowOn(coroutineDispatcher)
    }

    fun logException(e: Throwable) {
        TrackingUtils.log(
            "core_exception",
            "FlowUseCase invoke ${e.message}",
            e
        )
    }
    
    abstract fun execute(request: I): Flow<O>
}
