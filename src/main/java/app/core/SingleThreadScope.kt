/*
 * Scope that runs all its coroutines on one dedicated thread. Because of the SupervisorJob, one
 * child's failure does not cancel its siblings, and the empty handler drops uncaught exceptions
 * silently.
 */
package app.core

import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher

internal class SingleThreadScope : CoroutineScope {

  private val job = SupervisorJob()
  private val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

  override val coroutineContext: CoroutineContext
      get() {
        // Each read builds a new handler but reuses the same dispatcher and job.
        return dispatcher + job + CoroutineExceptionHandler { _, _ -> }
      }
}
