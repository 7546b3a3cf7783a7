package app.auth4

import kotlinx.coroutines.flow.FlowCollector
import app.result.Failure
import app.result.Result
import app.result.Success

/**
 * FlowCollector that, in [mode] 0, passes only [Success] and [Failure] values downstream,
 * and in any other mode wraps the emitted string in a [Success].
 */
internal class ResultMappingCollector(
    private val downstream: FlowCollector<Any?>,
    private val mode: Int,
) : FlowCollector<Any?> {

    /**
     * Mode 0 drops every other value silently; any other mode casts to String? and throws
     * ClassCastException on a non-string, with null becoming "".
     */
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                if (value is Result<*> && (value is Success<*> || value is Failure<*>)) {
                    downstream.emit(value)
                }
            }
            else -> downstream.emit(Success(value as String? ?: ""))
        }
    }
}
