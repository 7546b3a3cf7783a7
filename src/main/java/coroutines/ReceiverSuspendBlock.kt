/*
 * Applies the same two-step resume logic as a restricted continuation, whose context is the empty
 * context. The first resume runs the block with receiver, the second hands back its result, and a
 * third throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.Result

class ReceiverSuspendBlock(
    completion: Continuation<Any?>?,
    private val receiver: Continuation<Any?>,
    private val block: suspend (Any?) -> Any?
) : RestrictedContinuationImpl(completion) {
    // 0: not started, 1: block started (may have suspended), 2: completed
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                label = 1
                // A failure passed to the first resume is rethrown before the block ever runs.
                result.throwOnFailure()
                return (block as Function2<Any?, Continuation<Any?>, Any?>).invoke(receiver, this)
            }
            1 -> {
                label = 2
                // getOrThrow rethrows an exception the block ended with, so the failure reaches
                // completion instead of a value.
                return result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
