/*
 * A context key that is equal for two instances exactly when their wrapped ThreadLocals are equal.
 */
package app.coroutines

import kotlin.coroutines.CoroutineContext

data class ThreadLocalKey(private val threadLocal: ThreadLocal<*>) : CoroutineContext.Key<ThreadLocalElement>
