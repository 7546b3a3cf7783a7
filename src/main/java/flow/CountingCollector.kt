/*
 * Forwards flow values to a downstream collector, with the behaviour fixed by the constructor that
 * ran. Mode 0 drops values while the shared counter is below 1, and mode 1 writes the counter onto
 * the response inside success and loading resources. The counter is an IntRef owned by the caller,
 * so each emit reads its current value.
 */
package flow

import com.valbeto.features.locationselection.data.remotedatasource.SaveRajyaResponseDTO
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref.IntRef
import app.result.Result
import resource.ResourceEmpty
import resource.ResourceError
import resource.ResourceLoading
import resource.ResourceSuccess

class CountingCollector : FlowCollector<Any?> {
    private val mode: Int
    private val downstream: FlowCollector<Any?>
    private val counter: IntRef

    /**
     * Argument order alone picks the mode: downstream first gives mode 1, and counter first gives
     * mode 0.
     */
    constructor(downstream: FlowCollector<Any?>, counter: IntRef) {
        mode = 1
        this.downstream = downstream
        this.counter = counter
    }

    constructor(counter: IntRef, downstream: FlowCollector<Any?>) {
        mode = 0
        this.counter = counter
        this.downstream = downstream
    }

    override suspend fun emit(value: Any?) {
        if (mode == 0) {
            // Counts values up to 1 without forwarding them, then forwards every later value
            val skipped = counter.element
            // If the counter starts at 0, the first value raises it to 1 and is dropped, and the
            // second is forwarded. A counter already at 1 drops nothing.
            if (skipped >= 1) {
                downstream.emit(value)
            } else {
                counter.element = skipped + 1
            }
        } else {
            // Stores the counter on the response carried by the resource
            val result = when (val resource = value as Result) {
                is ResourceSuccess -> {
                    // The DTO is changed in place and then rewrapped. The cast throws if data is
                    // null or of another type.
                    val dto = resource.data as SaveRajyaResponseDTO
                    dto.count = counter.element
                    ResourceSuccess(dto)
                }
                is ResourceLoading -> {
                    val dto = resource.data as SaveRajyaResponseDTO
                    dto.count = counter.element
                    ResourceLoading(dto)
                }
                is ResourceError, is ResourceEmpty -> resource
            }
            // Error and empty resources pass through unchanged.
            downstream.emit(result)
        }
    }
}
