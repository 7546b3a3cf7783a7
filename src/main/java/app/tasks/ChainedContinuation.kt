/*
 * Adapts one task's outcome for the other task classes here. Task.continueOnSuccess wraps the
 * caller's continuation in kind 0, and an ExecutorContinuation of kind 1 runs such a wrapper
 * through ContinuationRunnable. Each read of a task's error, cancellation or result takes that
 * task's lock separately.
 */
package app.tasks

import kotlin.concurrent.withLock

/**
 * Kind 0 forwards a task's failure or cancellation and otherwise continues it with [target];
 * any other kind copies the task's outcome into the [TaskCompletionSource] held in [target].
 */
class ChainedContinuation(target: Any?, kind: Int) : Continuation {
    val kind: Int = kind
    val target: Any? = target

    override fun then(task: Task): Any? {
        val target = this.target
        return when (kind) {
            // Kind 0 checks the error before cancellation, so a task holding both is treated as
            // failed. The other kind checks cancellation first.
            0 -> {
                val continuation = target as Continuation
                val faulted = task.lock.withLock { task.error != null }
                if (faulted) {
                    val error = task.getError()
                    // A fresh task is completed here with the copied error, which signals waiters
                    // and runs its empty continuation list. It is returned so the chain stays
                    // failed.
                    val failed = Task()
                    val errorSet = failed.lock.withLock {
                        if (failed.completed) {
                            false
                        } else {
                            failed.completed = true
                            failed.error = error
                            failed.completedCondition.signalAll()
                            failed.notifyContinuations()
                            true
                        }
                    }
                    if (!errorSet) {
                        throw IllegalStateException("Cannot set the error on a completed task.")
                    }
                    failed
                } else {
                    val cancelled = task.lock.withLock { task.cancelled }
                    if (cancelled) {
                        // Every cancelled input maps to the one shared CANCELLED_TASK rather than
                        // to a new task.
                        Task.CANCELLED_TASK
                    } else {
                        task.continueWith(continuation)
                    }
                }
            }
            else -> {
                // This kind fills an outside TaskCompletionSource and returns null. If
                // trySetCancelled fails because the source task had already completed, that
                // becomes an IllegalStateException.
                val source = target as TaskCompletionSource
                val cancelled = task.lock.withLock { task.cancelled }
                if (cancelled) {
                    if (!source.task.trySetCancelled()) {
                        throw IllegalStateException("Cannot cancel a completed task.")
                    }
                } else {
                    val faulted = task.lock.withLock { task.error != null }
                    if (faulted) {
                        source.setError(task.getError())
                    } else {
                        val result = task.lock.withLock { task.result }
                        source.setResult(result)
                    }
                }
                null
            }
        }
    }
}
