/*
 * Holds the default and I/O coroutine dispatchers; each must be assigned before it is read.
 */
package app.epaper.flow

import kotlinx.coroutines.CoroutineDispatcher

class DispatcherProvider {
    lateinit var defaultDispatcher: CoroutineDispatcher
    lateinit var ioDispatcher: CoroutineDispatcher
}
