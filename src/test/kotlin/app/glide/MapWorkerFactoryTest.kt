/*
 * Checks how MapWorkerFactory picks a worker from a map of worker classes to Provider of
 * WorkerCreator when WorkManager passes it a class name. The three worker classes cover an exact
 * match, a missing entry, and a base class whose subclass is registered. creatorOf wraps a
 * constructor reference, so each Provider yields a WorkerCreator that builds that worker. The
 * shared WorkerParameters run every task inline on the calling thread.
 */
package app.glide

import android.app.Application
import android.content.Context
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.Worker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.SerialExecutor
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import app.work.WorkerCreator
import com.google.common.util.concurrent.Futures
import java.util.UUID
import java.util.concurrent.Executor
import javax.inject.Provider
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** WorkManager asks MapWorkerFactory for the app's workers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapWorkerFactoryTest {

    /**
     * Open, so FullSyncWorker can extend it for the subclass case.
     */
    open class SyncWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
        override fun doWork(): Result = Result.success()
    }

    class FullSyncWorker(context: Context, params: WorkerParameters) : SyncWorker(context, params)

    class CleanupWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
        override fun doWork(): Result = Result.success()
    }

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * A random id, empty input and tags, run attempt count and generation of 0, and executors that
     * run work at once on the calling thread. The progress and foreground updaters return
     * completed futures.
     */
    private val params = WorkerParameters(
        UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
        Executor { it.run() },
        object : TaskExecutor {
            override fun getMainThreadExecutor(): Executor = Executor { it.run() }
            override fun getSerialTaskExecutor(): SerialExecutor = object : SerialExecutor {
                override fun hasPendingTasks(): Boolean = false
                override fun execute(command: Runnable) = command.run()
            }
        },
        WorkerFactory.getDefaultWorkerFactory(),
        ProgressUpdater { _, _, _ -> Futures.immediateFuture(null) },
        ForegroundUpdater { _, _, _ -> Futures.immediateFuture(null) },
    )

    /**
     * Each Provider.get call builds a new WorkerCreator, whose create forwards to the given
     * constructor.
     */
    private fun creatorOf(build: (Context, WorkerParameters) -> ListenableWorker): Provider<WorkerCreator> =
        Provider {
            object : WorkerCreator {
                override fun create(context: Context, parameters: WorkerParameters) = build(context, parameters)
            }
        }

    @Test
    fun theRegisteredCreatorBuildsTheRequestedWorker() {
        val factory = MapWorkerFactory(
            mapOf(
                CleanupWorker::class.java to creatorOf(::CleanupWorker),
                SyncWorker::class.java to creatorOf(::SyncWorker),
            ),
        )

        // The worker class is passed by name, the way WorkManager asks a factory.
        val worker = factory.createWorker(context, SyncWorker::class.java.name, params)

        assertTrue(worker is SyncWorker)
        // The built worker keeps the parameters it was given, so its id is the random id above.
        assertSame(params.id, worker!!.id)
    }

    @Test
    fun aWorkerClassWithoutEntryIsLeftToTheDefaultFactory() {
        val factory = MapWorkerFactory(mapOf(SyncWorker::class.java to creatorOf(::SyncWorker)))

        // Under the WorkerFactory contract, a null result lets WorkManager fall back to its
        // default factory.
        assertNull(factory.createWorker(context, CleanupWorker::class.java.name, params))
    }

    @Test
    fun aRequestForABaseClassIsServedByARegisteredSubclass() {
        // Only the subclass is registered, yet a request for SyncWorker's name is served by it.
        val factory = MapWorkerFactory(mapOf(FullSyncWorker::class.java to creatorOf(::FullSyncWorker)))

        val worker = factory.createWorker(context, SyncWorker::class.java.name, params)

        assertTrue(worker is FullSyncWorker)
    }
}
