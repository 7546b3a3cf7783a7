/*
 * QueueStateCollector acts on DEQUEUE alone and ignores the other two values.
 */
package app.download

/**
 * State of the serial download queue: WAIT before anything is queued, DEQUEUE when the next task
 * should be taken, EXECUTE while a task runs.
 */
enum class QueueState {
    WAIT,
    DEQUEUE,
    EXECUTE,
}
