/*
 * Folds over coroutine context elements in one of three modes chosen by kind: counting
 * ThreadLocalElement entries, finding the first one, or swapping each one's thread-local value and
 * recording the old value in a ThreadLocalState.
 */
package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda

internal class ContextReducer(private val kind: Int) :
    Lambda<Any?>(2), Function2<Any?, CoroutineContext.Element, Any?> {
    override fun invoke(p1: Any?, p2: CoroutineContext.Element): Any? {
        return when (kind) {
            0 -> {
                if (p2 !is ThreadLocalElement) return p1
                // A non-Int accumulator counts as 1, so the first element found yields 2, while a
                // 0 accumulator yields the element itself.
                val prevChildState = p1 as? Int ?: 1
                if (prevChildState == 0) p2 else prevChildState + 1
            }
            1 -> {
                ((p1 as ThreadLocalElement?) ?: (p2 as? ThreadLocalElement))
            }
            else -> {
                val state = p1 as ThreadLocalState
                if (p2 is ThreadLocalElement) {
                    // Swap value in thread local
                    val oldValue = p2.swapValue(state.context)
                    // The old value and its element share one slot, then index advances, so the
                    // arrays need a slot for every ThreadLocalElement.
                    val index = state.index
                    state.values[index] = oldValue
                    state.index = index + 1
                    state.elements[index] = p2
                }
                state
            }
        }
    }

    companion object {
        val COUNTER = ContextReducer(0)
        val FINDER = ContextReducer(1)
        val COLLECTOR = ContextReducer(2)
    }
}
