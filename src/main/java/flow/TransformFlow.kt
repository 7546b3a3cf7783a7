/*
 * Wraps an upstream flow and, when collected, does one of three things. It runs a collector block
 * first, hands the upstream's failure to a handler, or routes values through a collector built
 * around a function. The constructor used fixes the mode, and the action is stored untyped and
 * cast back on each collect.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package flow

import delegate.DelegatingCollector
import fetch.FlagCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catchImpl
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref.BooleanRef

/**
 * Flow over [upstream] whose collection depends on [mode]:
 * 0 runs [action] on the collector before collecting the upstream,
 * 1 hands a failure of the upstream to [action],
 * 2 and 3 collect the upstream through a collector built around [action].
 */
class TransformFlow : Flow<Any?> {
    private val mode: Int
    private val action: Function<*>
    private val upstream: Flow<Any?>

    constructor(upstream: Flow<Any?>, action: suspend FlowCollector<Any?>.() -> Unit) {
        mode = 0
        this.action = action
        this.upstream = upstream
    }

    /**
     * The mode comes from the caller. Any value other than 0, 1 or 2 takes the DelegatingCollector
     * branch.
     */
    constructor(upstream: Flow<Any?>, action: suspend (Any?) -> Any?, mode: Int) {
        this.mode = mode
        this.upstream = upstream
        this.action = action
    }

    constructor(upstream: Flow<Any?>, action: suspend FlowCollector<Any?>.(Throwable) -> Unit) {
        mode = 1
        this.upstream = upstream
        this.action = action
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (mode) {
            0 -> {
                // The action emits through a SafeCollector tied to this context, which is released
                // in finally even if the action throws. The upstream is collected only after the
                // action returns.
                val safeCollector = SafeCollector(collector, coroutineContext)
                try {
                    (action as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
                } finally {
                    safeCollector.releaseIntercepted()
                }
                upstream.collect(collector)
            }
            1 -> {
                // catchImpl collects the upstream into collector and returns its exception, or
                // null on normal completion, so the handler runs only on failure.
                val exception = upstream.catchImpl(collector)
                if (exception != null) {
                    (action as suspend FlowCollector<Any?>.(Throwable) -> Unit).invoke(collector, exception)
                }
            }
            // A new BooleanRef on each collect keeps the flag from carrying over between
            // collections.
            2 -> upstream.collect(FlagCollector(BooleanRef(), collector, action as suspend (Any?) -> Any?))
            else -> upstream.collect(DelegatingCollector(collector, action as suspend (Any?) -> Any?))
        }
    }
}
