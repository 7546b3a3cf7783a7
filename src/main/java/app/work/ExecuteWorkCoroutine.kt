/*
 * Wraps a DBWorker so that its executeWork runs as a suspend call.
 */
package app.work

import com.valbeto.libraries.core.work.DBWorker

class ExecuteWorkCoroutine(val worker: DBWorker) {
  suspend operator fun invoke() = worker.executeWork()
}
