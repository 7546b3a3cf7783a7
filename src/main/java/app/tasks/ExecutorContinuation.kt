/*
 * Serves as the entry that Task.continueWith (kind 0) and Task.continueOnSuccess (kind 1) add to a
 * pending task's continuation list.
 */
package app.tasks

import app.errors.ExecutorException
import app.executor.DirectExecutor
import app.runnables.ContinuationRunnable

/** Runs a continuation on [executor] once the observed task completes. */
class ExecutorContinuation(
    val source: TaskCompletionSource,
    val continuation: Continuation,
    val executor: DirectExecutor,
    val kind: Int
) : Continuation {

    override fun then(task: Task): Any? {
        val executor = this.executor
        val continuation = this.continuation
        val source = this.source
        // Both kinds return null. They differ only in the code given to ContinuationRunnable, 10
        // or 9, and in the second kind requiring a ChainedContinuation.
        return when (kind) {
            0 -> {
                try {
                    executor.execute(ContinuationRunnable(source, continuation, 10, task))
                } catch (exception: Exception) {
                    // An executor that throws on submit does not propagate the exception. The
                    // failure is wrapped and set on source, so the returned task fails instead.
                    source.setError(ExecutorException("An exception was thrown by an Executor", exception))
                }
                null
            }
            else -> {
                val chained = continuation as ChainedContinuation
                try {
                    executor.execute(ContinuationRunnable(source, chained, 9, task))
                } catch (exception: Exception) {
                    source.setError(ExecutorException("An exception was thrown by an Executor", exception))
                }
                null
            }
        }
    }
}
