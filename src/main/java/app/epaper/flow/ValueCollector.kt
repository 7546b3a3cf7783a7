package app.epaper.flow

import Ii.a_2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import app.result.Result

// Kind 0 keeps the latest emitted resource; any other kind keeps the first value and aborts collection.
class ValueCollector constructor(
    val ref: Ref.ObjectRef<Any?>,
    val kind: Int
) : FlowCollector<Any?> {
    /**
     * Throwing a_2 from emit ends the upstream flow right after its first value, leaving that
     * value in ref.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            // The cast fails with ClassCastException if the value is not a Result.
            0 -> ref.element = value as Result<*>
            else -> {
                ref.element = value
                throw a_2(this)
            }
        }
    }
}
