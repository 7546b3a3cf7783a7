package app.dispatch2

/**
 * taskId 0 schedules a follow-up check; any other id processes queued tasks.
 */
class DispatchRunnable private constructor(val taskId: Int, val target: Dispatcher): Runnable {

    constructor(target: Dispatcher): this(0, target)
    /**
     * The flags are not stored; they only pick taskId 1.
     */
    constructor(target: Dispatcher, isFlexible: Boolean, report: Boolean): this(1, target)

    override fun run() {
        when (taskId) {
            0 -> runUpdate()
            else -> {
                // Waits until no other thread holds the lock
                synchronized(target.lock) {}
                val iterator = target.listeners.iterator()
                // Any registered listener aborts the run before either task queue is processed.
                if (iterator.hasNext()) {
                    iterator.next()
                    // A registered listener never has the expected type
                    throw ClassCastException()
                }

                // Background tasks are processed before network tasks.
                target.processBackgroundTasks()
                target.processNetworkTasks()
            }
        }
    }

    private fun runUpdate() {
        // Waits until no other thread holds the lock
        synchronized(target.lock) {}

        val utils = target.taskTracker

        val hasForegroundTasks = utils.hasTasks(true)
        val hasBackgroundTasks = utils.hasTasks(false)

        val nextTask = DispatchRunnable(target, hasForegroundTasks, hasBackgroundTasks)
        // Posting through the handler runs the follow-up on the handler's thread, not the
        // caller's.
        target.handler.post(nextTask)
    }
}
