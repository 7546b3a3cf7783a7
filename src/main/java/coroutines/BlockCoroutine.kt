/*
 * Runs a suspend block as a two-step continuation with an explicit context. The first resume
 * starts the block with receiver as its argument and this object as its continuation. A second
 * resume, after the block suspended, returns its result, and any later resume throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.Result

class BlockCoroutine(
    completion: Continuation<Any?>,
    context: CoroutineContext,
    private val block: suspend (Any?) -> Any?,
    private val receiver: Continuation<Any?>
) : ContinuationImpl(completion, context) {
    // 0: not started, 1: block started (may have suspended), 2: completed
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                label = 1
                result.throwOnFailure()
                // If the block finishes without suspending, its value returns straight to the
                // caller and label stays 1.
                return (block as Function2<Any?, Continuation<Any?>, Any?>).invoke(receiver, this)
            }
            1 -> {
                label = 2
                return result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
