/*
 * Forwards every emitted value, untyped and unchanged, to the view model's publish.
 */
package app.lorsano

import kotlinx.coroutines.flow.FlowCollector

/**
 * Publishes each state of the ralmeto content stream to the view model's content LiveData; it
 * runs on the view model scope, so the value is set on the main thread.
 */
class RalmetoContentCollector(private val viewModel: RalmetoViewModel) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Null values are passed through as well.
        viewModel.publish(value)
    }
}
