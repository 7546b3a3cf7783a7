/*
 * Gathers the standard dispatchers under several names, each only an alias. defaultDispatcher,
 * DEFAULT and default are one dispatcher, and ioDispatcher, IO, background and io are another.
 */
package coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The shared coroutine dispatchers (Dispatchers.Default and Dispatchers.IO) under the names the
 * code reads.
 */
object CoroutineDispatchers {

    @JvmField
    val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default

    @JvmField
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    @JvmField
    val DEFAULT: CoroutineDispatcher = Dispatchers.Default

    @JvmField
    val IO: CoroutineDispatcher = Dispatchers.IO

    /** Background work (the receiver's repository writes). */
    @JvmField
    val background: CoroutineDispatcher = Dispatchers.IO

    /**
     * A getter rather than a field, so Java sees getDefault(), and it returns the same dispatcher
     * each time.
     */
    val default: CoroutineDispatcher
        get() = Dispatchers.Default

    val io: CoroutineDispatcher
        get() = Dispatchers.IO
}
