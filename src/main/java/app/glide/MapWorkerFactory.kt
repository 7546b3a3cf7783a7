/*
 * Creates WorkManager workers by finding a provider whose key class matches the requested worker
 * class and calling that provider's WorkerCreator.
 */
package app.glide

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.work.WorkerCreator
import javax.inject.Provider

class MapWorkerFactory
    constructor(
        private val workerFactories: Map<Class<*>, @JvmSuppressWildcards Provider<*>>,
    ) : WorkerFactory() {
        override fun createWorker(
            appContext: Context,
            workerClassName: String,
            workerParameters: WorkerParameters,
        ): ListenableWorker? {
            // First registered entry whose key is a subtype of the requested worker class
            val factoryProviderInfo =
                workerFactories.entries.find {
                    // Class.forName throws if the requested name cannot be loaded.
                    Class.forName(workerClassName).isAssignableFrom(it.key)
                }
            // Returns null when nothing matches, which lets WorkManager fall back to its default
            // way of creating workers.
            val factory = factoryProviderInfo?.value?.get() as WorkerCreator?
            return factory?.create(appContext, workerParameters)
        }
    }
