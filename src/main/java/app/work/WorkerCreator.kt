/*
 * A single hook per worker kind, which lets a factory build that worker on request.
 */
package app.work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

/**
 * Builds one kind of worker; MapWorkerFactory hands WorkManager's requests to the creator
 * registered for the worker class.
 */
interface WorkerCreator {
    fun create(context: Context, parameters: WorkerParameters): ListenableWorker
}
