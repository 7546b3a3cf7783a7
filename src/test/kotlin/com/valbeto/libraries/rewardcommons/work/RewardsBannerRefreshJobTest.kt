/*
 * Runs the banner refresh worker end to end under Robolectric against a local HTTP server, then
 * reads the banner table with raw SQL to check that the seeded row was replaced. The server
 * answers the banners path with two fixed banners. It starts when the test instance is
 * constructed. The test sets the base URL system property to the server's port before building the
 * component. tearDown stops the server, restores the property and drops the database singleton.
 * The worker is built by reflection with hand-made WorkerParameters whose executors run tasks
 * inline.
 */
package com.valbeto.libraries.rewardcommons.work

import android.content.Context
import android.provider.Settings
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.di11.DependencyGraph
import app.database.openhelper.getDatabase
import com.google.common.util.concurrent.ListenableFuture
import com.sun.net.httpserver.HttpServer
import com.valbeto.libraries.appcoredatabase.TransientDatabase
import com.valbeto.libraries.core.basecomponent.BaseApplication
import component.DaggerCoreComponent
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Empty BaseApplication subclass that the Config annotation installs, so the test can cast the
 * Robolectric application to it and give it a coreComponent.
 */
class RewardsWorkerTestApp : BaseApplication()

/**
 * The rewards banner refresh job: the worker fetches the banners (GET /api/1.0/reward/banners),
 * replaces the stored ones in the transient database with them and records the fetch time.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RewardsWorkerTestApp::class)
class RewardsBannerRefreshJobTest {
    /**
     * Port 0 lets the OS pick a free port, read back later through server.address.port. The
     * handler ignores the method and the query, so every request to this path gets the same reply.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // The first banner carries a deeplink object and the second carries none, so the
        // assertions cover both a stored JSON string and a null column.
        createContext("/api/1.0/reward/banners") { exchange ->
            val body = """{"banners":[
                {"id":"b1","bannerText":"Refer and earn","imageUrl":"https://img/b1.png","bgColor":"#FFEEDD","deeplink":{"url":"dbapp://rewards"},"minAppVersionAndroid":100},
                {"id":"b2","bannerText":"Daily quiz","imageUrl":"https://img/b2.png","bgColor":"#000000","minAppVersionAndroid":1}
            ]}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The length sent is the byte count of the encoded body, which matches what write
            // sends.
            exchange.sendResponseHeaders(200, body.size.toLong())
            // use closes the response body stream, which completes the exchange.
            exchange.responseBody.use { it.write(body) }
        }
        // Started inside the property initializer. JUnit makes a new instance for each test
        // method, so each test gets its own running server.
        start()
    }

    /**
     * Captured at construction, before the test overrides it, so tearDown can put back the earlier
     * value or clear the property when there was none.
     */
    private val baseUrl: String? = System.getProperty("app.baseUrl")

    @After
    fun tearDown() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0)
        if (baseUrl == null) System.clearProperty("app.baseUrl") else System.setProperty("app.baseUrl", baseUrl)
        // Closing the database and nulling the singleton means the next test cannot reuse this
        // database or see this test's rows.
        TransientDatabase.INSTANCE?.close()
        TransientDatabase.INSTANCE = null
    }

    /**
     * Runs each task on the calling thread, so the executors in WorkerParameters never hand work
     * to another thread.
     */
    private val direct = Executor { it.run() }

    /**
     * The worker is run directly, not through WorkManager. It gets a fresh random id and empty
     * input data, and the progress and foreground updaters return futures that are never
     * completed.
     */
    private fun parameters() = WorkerParameters(
        UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 1, 0, direct,
        WorkManagerTaskExecutor(direct), WorkerFactory.getDefaultWorkerFactory(),
        object : ProgressUpdater {
            override fun updateProgress(context: Context, id: UUID, data: Data): ListenableFuture<Void> =
                SettableFuture.create()
        },
        object : ForegroundUpdater {
            override fun setForegroundAsync(context: Context, id: UUID, foregroundInfo: ForegroundInfo): ListenableFuture<Void> =
                SettableFuture.create()
        },
    )

    @Test
    fun refreshedBannersReplaceTheStoredOnes() = runBlocking {
        // The property must be set before DaggerCoreComponent is created below, so the graph built
        // there is given this server's port.
        System.setProperty("app.baseUrl", "http://127.0.0.1:${server.address.port}/")
        val app = RuntimeEnvironment.getApplication() as RewardsWorkerTestApp
        // A device always has one; the API header interceptor sends it.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        app.coreComponent = DaggerCoreComponent(app)
        // The DAO from getFeedbackDao is the one whose insertAll takes RewardsBannerInfoEntity
        // rows. getDatabase also sets TransientDatabase.INSTANCE, which is read below.
        val dao = TransientDatabase.Companion.getDatabase(app).getFeedbackDao()
        // One "old" row is seeded so a replace can be told from an append: after the run, that id
        // must be gone.
        dao.insertAll(listOf(com.valbeto.libraries.appcoredatabase.rewards.RewardsBannerInfoEntity("old", "Old", "u", "#fff", null, 1)))

        // The worker is loaded by class name and built with its three-argument constructor.
        // Dispatchers.Unconfined makes its coroutines start on the runBlocking thread.
        val worker = Class.forName("com.valbeto.libraries.rewardcommons.work.RewardsBannerRefreshWorker")
            .getConstructor(Context::class.java, WorkerParameters::class.java, CoroutineDispatcher::class.java)
            .newInstance(app, parameters(), Dispatchers.Unconfined) as CoroutineWorker
        // Taken just before doWork. A stored fetch time at or after this value shows that this run
        // wrote it.
        val before = System.currentTimeMillis()
        assertEquals(ListenableWorker.Result.success(), worker.doWork())

        // Reads through the raw open helper with SQL, bypassing the DAO. Ordering by autoId fixes
        // the order of the list.
        val stored = TransientDatabase.INSTANCE!!.openHelper.readableDatabase
            .query("SELECT id, title, deeplink, minAppVersion FROM rewards_banner_info ORDER BY autoId").use {
                buildList { while (it.moveToNext()) add(listOf(it.getString(0), it.getString(1), it.getString(2), it.getLong(3))) }
            }
        // The expected rows show the mapping: bannerText becomes title, the deeplink object is
        // stored as its compact JSON text, and minAppVersionAndroid becomes minAppVersion. The b2
        // row has a null deeplink, and the seeded "old" row is absent.
        assertEquals(
            listOf(listOf("b1", "Refer and earn", "{\"url\":\"dbapp://rewards\"}", 100L), listOf("b2", "Daily quiz", null, 1L)),
            stored,
        )
        // rewardPreferences is reached by casting the component to DependencyGraph.
        assertTrue((app.coreComponent as DependencyGraph).rewardPreferences().rewardsBannerFetchTimeInMs >= before)
    }
}
