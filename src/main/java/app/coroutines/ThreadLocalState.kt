/*
 * Per-resumption scratch space. values[i] keeps what elements[i] displaced, and index counts the
 * slots filled so far.
 */
package app.coroutines

import kotlin.coroutines.CoroutineContext

/**
 * The thread-local values that a coroutine's ThreadLocalElements replaced when it was resumed on a
 * thread, with the elements at the same index, so they can be put back.
 */
internal class ThreadLocalState(val context: CoroutineContext, n: Int) {
    /**
     * Both arrays have size n, and a slot is filled only as each element is updated.
     */
    val values = arrayOfNulls<Any>(n)
    val elements = arrayOfNulls<ThreadLocalElement>(n)
    var index = 0
}
