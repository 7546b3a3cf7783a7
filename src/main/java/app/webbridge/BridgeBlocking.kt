/*
 * Both functions block the calling thread until the suspend block ends on the Default or IO
 * dispatcher, then return its value or rethrow its exception.
 */
package app.webbridge

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

// The page's bridge calls are synchronous (the page waits for the answer on the bridge thread):
// these run the repository's suspend work to its end on the named dispatcher.

fun <T> runBlockingWithDefaultDispatcher(block: suspend CoroutineScope.() -> T): T =
    runBlocking(Dispatchers.Default, block)

fun <T> runBlockingWithIOCoroutine(block: suspend CoroutineScope.() -> T): T =
    runBlocking(Dispatchers.IO, block)
