/*
 * Static wrappers over launch, runBlocking, scope creation and the active-job check, callable from
 * Java.
 */
package coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Starting coroutines, in the argument order the code uses.
 */
object CoroutineLauncher {

    // Launches block in scope; bit 1 of defaults (or a null context) means no extra context.
    @JvmStatic
    fun launch(
        defaults: Int,
        scope: CoroutineScope,
        context: CoroutineContext?,
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        // For example, defaults 1 with a dispatcher launches on the scope's own context, while
        // defaults 0 with that dispatcher adds it. The other bits of defaults are ignored.
        val launchContext = if (defaults and 1 != 0 || context == null) EmptyCoroutineContext else context
        return scope.launch(launchContext, block = block)
    }

    // Runs block on context and blocks the calling thread until it returns its value.
    @JvmStatic
    fun <T> runOn(block: suspend CoroutineScope.() -> T, context: CoroutineContext): T =
        runBlocking(context, block)

    /**
     * CoroutineScope adds a new Job when the context holds none, so cancelling the returned scope
     * cancels everything launched in it.
     */
    @JvmStatic
    fun createScope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    // Throws CancellationException when the job of context is no longer active.
    @JvmStatic
    fun ensureActive(context: CoroutineContext) = context.ensureActive()
}
