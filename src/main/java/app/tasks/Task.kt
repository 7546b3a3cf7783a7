/*
 * Implements a lock-guarded task that completes once, with a result, an error or cancellation, and
 * lets callers chain continuations. All state sits behind lock. Completing sets the flags, wakes
 * threads waiting on completedCondition, runs the registered continuations and then drops the
 * list. continueWith and continueOnSuccess register an ExecutorContinuation while the task is
 * pending, or submit the work to the immediate executor at once if it has already completed.
 * Either way they return the task of a new TaskCompletionSource.
 */
package app.tasks

import app.errors.ExecutorException
import app.executor.DirectExecutor
import app.runnables.ContinuationRunnable
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class Task {

    @JvmField val lock = ReentrantLock()
    @JvmField val completedCondition: Condition = lock.newCondition()
    @JvmField var completed: Boolean = false
    @JvmField var cancelled: Boolean = false
    @JvmField var result: Any? = null
    @JvmField var error: Exception? = null
    /**
     * Becomes null after notifyContinuations runs. No later add can reach it, because completed is
     * already true under the same lock.
     */
    @JvmField var continuations: ArrayList<Continuation>? = ArrayList()

    fun getError(): Exception? {
        lock.lock()
        try {
            return error
        } finally {
            lock.unlock()
        }
    }

    fun continueOnSuccess(continuation: Continuation): Task {
        val executor = Task.executor
        val chained = ChainedContinuation(continuation, 0)
        val source = TaskCompletionSource()
        // The check of completed and the registration happen in one lock hold, and completion also
        // takes the lock. A continuation is therefore either queued before completion or run
        // directly afterwards, and never missed.
        val isCompleted = lock.withLock {
            val isCompleted = completed
            if (!isCompleted) {
                continuations?.add(ExecutorContinuation(source, chained, executor, 1))
            }
            isCompleted
        }
        if (isCompleted) {
            try {
                executor.execute(ContinuationRunnable(source, chained, 9, this))
            } catch (exception: Exception) {
                source.setError(ExecutorException("An exception was thrown by an Executor", exception))
            }
        }
        return source.task
    }

    /**
     * Runs while holding lock, which the completing methods already hold; because the lock is
     * reentrant, this nests. A RuntimeException from a continuation propagates unchanged and other
     * throwables are wrapped. In both cases the remaining continuations are skipped and the list
     * is not cleared.
     */
    fun notifyContinuations() {
        lock.withLock {
            try {
                continuations?.forEach { it.then(this) }
            } catch (runtimeException: RuntimeException) {
                throw runtimeException
            } catch (throwable: Throwable) {
                throw RuntimeException(throwable)
            }
            continuations = null
        }
    }

    fun trySetCancelled(): Boolean {
        lock.withLock {
            if (completed) {
                return false
            }
            completed = true
            cancelled = true
            completedCondition.signalAll()
            notifyContinuations()
        }

        return true
    }

    /**
     * Only the first completion counts. After trySetResult(1), a later trySetResult(2) or
     * trySetCancelled returns false and the result stays 1.
     */
    fun trySetResult(e1: Any?): Boolean {
        lock.withLock {
            if (completed) {
                return false
            }
            completed = true
            result = e1
            completedCondition.signalAll()
            notifyContinuations()
        }

        return true
    }
    companion object {
        @JvmField val backgroundExecutor: ExecutorService
        @JvmField val executor: DirectExecutor
        @JvmField val TRUE_TASK: Task
        @JvmField val FALSE_TASK: Task
        @JvmField val CANCELLED_TASK: Task

        init {
            val executors = TaskExecutors.instance
            backgroundExecutor = executors.background
            executor = executors.immediate
            PlatformExecutors.instance.executor
            Task(null as Boolean?)
            TRUE_TASK = Task(true)
            FALSE_TASK = Task(false)
            // The Int argument only selects the cancelling constructor; the value 0 itself is
            // never read.
            CANCELLED_TASK = Task(0)
        }
    }

    constructor()

    constructor(b: Boolean?) {
        trySetResult(b)
    }

    // Creates an already cancelled task
    constructor(i: Int) {
        trySetCancelled()
    }

    fun continueWith(continuation: Continuation): Task {
        val executor = Task.executor
        val source = TaskCompletionSource()
        val isCompleted = lock.withLock {
            val isCompleted = completed
            if (!isCompleted) {
                continuations?.add(ExecutorContinuation(source, continuation, executor, 0))
            }
            isCompleted
        }
        if (isCompleted) {
            try {
                executor.execute(ContinuationRunnable(source, continuation, 10, this))
            } catch (exception: Exception) {
                source.setError(ExecutorException("An exception was thrown by an Executor", exception))
            }
        }
        return source.task
    }

}
