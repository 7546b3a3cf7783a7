/*
 * Wraps an upstream flow and, on each collection, sends its values through a collector chosen by
 * kind. Kinds 0 and 2 to 20 wrap the downstream collector in StateMappingCollector with a fixed
 * second argument. Kind 1 builds a new x_2 each time, kind 21 uses ResultMappingCollector with 0,
 * and any other kind uses it with 1. Nothing is built until collect runs, so separate collections
 * share no collector state.
 */
package app.bookmark.feed

import app.auth4.ResultMappingCollector
import app.epaper.flow.StateMappingCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.x_2

class PositionalFlow(
    private val upstream: Flow<Any?>,
    private val kind: Int
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            // The argument is not the kind itself: kind 0 passes 1 and kind 4 passes 5, and some
            // values are skipped, so edit this table row by row.
            0 -> upstream.collect(StateMappingCollector(collector, 1))
            1 -> {
                // Created inside collect, so each collection gets its own instance.
                val counter = x_2()
                upstream.collect(Hi.x_2(counter, collector))
            }
            2 -> upstream.collect(StateMappingCollector(collector, 2))
            3 -> upstream.collect(StateMappingCollector(collector, 3))
            4 -> upstream.collect(StateMappingCollector(collector, 5))
            5 -> upstream.collect(StateMappingCollector(collector, 6))
            6 -> upstream.collect(StateMappingCollector(collector, 8))
            7 -> upstream.collect(StateMappingCollector(collector, 12))
            8 -> upstream.collect(StateMappingCollector(collector, 14))
            9 -> upstream.collect(StateMappingCollector(collector, 15))
            10 -> upstream.collect(StateMappingCollector(collector, 17))
            11 -> upstream.collect(StateMappingCollector(collector, 18))
            12 -> upstream.collect(StateMappingCollector(collector, 19))
            13 -> upstream.collect(StateMappingCollector(collector, 20))
            14 -> upstream.collect(StateMappingCollector(collector, 21))
            15 -> upstream.collect(StateMappingCollector(collector, 22))
            16 -> upstream.collect(StateMappingCollector(collector, 23))
            17 -> upstream.collect(StateMappingCollector(collector, 24))
            18 -> upstream.collect(StateMappingCollector(collector, 27))
            19 -> upstream.collect(StateMappingCollector(collector, 28))
            20 -> upstream.collect(StateMappingCollector(collector, 29))
            // The else branch also catches negative kinds and kinds above 21.
            21 -> upstream.collect(ResultMappingCollector(collector, 0))
            else -> upstream.collect(ResultMappingCollector(collector, 1))
        }
    }
}
