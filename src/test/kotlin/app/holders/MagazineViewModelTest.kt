/*
 * Runs MagazineViewModel against a local HTTP server, an in-memory EpaperDatabase and a Retrofit
 * MagazineApi, so the use case, repository and both data sources run as they are. The server
 * answers the editions list path with the status and body set by each test, and records the filter
 * parameter of every request. Each test calls loadMagazine and polls uiState on the main looper
 * until the expected state appears. It then checks the whole MagazineUiState and the magazines
 * LiveData. tearDown stops the server and closes the database.
 */
package app.holders

import android.app.Application
import android.os.Looper
import androidx.room.Room
import com.sun.net.httpserver.HttpServer
import com.valbeto.epaper.commons.epaperdb.EpaperDatabase
import com.valbeto.libraries.actions.data.EpaperMagazineInternalDeepLinkData
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import magazine.MagazineApi
import magazine.MagazineLocalDataSource
import magazine.MagazineRemoteDataSource
import magazine.MagazineRepository
import magazine2.MagazineFlowUseCase
import okhttp3.MediaType.Companion.toMediaType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.net.InetSocketAddress

/**
 * The magazine list's rules (MagazineViewModel over MagazineFlowUseCase, the repository, the epaper
 * database and MagazineApi): what the screen shows for editions, the server's 2004 message, an empty
 * list and a failed fetch, and that the editions are kept per filter.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MagazineViewModelTest {
    /**
     * Status and body are read on each request, so a test can change them between loads.
     */
    private var status = 200
    private var body = ""
    private val filters = mutableListOf<String?>()
    /**
     * Port 0 lets the system choose a free port, which the base URL reads back below; a backlog of
     * 0 means the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/api/1.0/epaper/mag/editions/list") { exchange ->
            filters += exchange.requestURI.query?.split('&')?.firstOrNull { it.startsWith("filter=") }?.substringAfter('=')
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The announced length is the byte count of the body, which the response must match.
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }
    /**
     * In memory, so each test instance starts with an empty store.
     */
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), EpaperDatabase::class.java).build()
    private val api = Retrofit.Builder()
        .baseUrl("http://127.0.0.1:${server.address.port}/")
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .build()
        .create(MagazineApi::class.java)

    @After
    fun tearDown() {
        server.stop(0)
        database.close()
    }

    private fun viewModel() = MagazineViewModel(
        RuntimeEnvironment.getApplication(),
        MagazineFlowUseCase(MagazineRepository(MagazineLocalDataSource(database.magazineDao), MagazineRemoteDataSource(api)), Dispatchers.IO),
        EpaperMagazineInternalDeepLinkData(source = "test", filter = "weekly"),
    )

    private fun awaitState(vm: MagazineViewModel, done: (MagazineUiState) -> Boolean): MagazineUiState {
        // Up to ten seconds, polling every 20 ms.
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // Returns the first observed state that satisfies done; loading states seen on the way
            // are skipped.
            vm.uiState.value?.takeIf(done)?.let { return it }
            Thread.sleep(20)
        }
        // The failure names the last state, which shows where loading stopped.
        error("no such state; last ${vm.uiState.value}")
    }

    /**
     * One edition in the JSON shape the endpoint returns; code fills both edCode and the thumbnail
     * path.
     */
    private fun edition(code: Int, name: String) =
        """{"edCode":$code,"name":"$name","dispDate":"13 Dec","thumb":"http://img/$code.jpg","edDate":"2026-12-13"}"""

    @Test
    fun `editions are shown and kept under the filter they were fetched for`() {
        body = """{"statCode":2000,"editions":[${edition(1, "Weekly A")},${edition(2, "Weekly B")}]}"""
        val vm = viewModel()
        vm.loadMagazine("weekly")
        val state = awaitState(vm) { it.showView }
        assertEquals(MagazineUiState(showRetryLayout = false, showMsgLayout = false, showMsg = "", showLoading = false, showView = true), state)
        assertEquals(listOf("Weekly A", "Weekly B"), vm.magazines.value!!.map { it.name })
        // Each stored edition carries the filter it was fetched under.
        assertEquals(listOf("weekly", "weekly"), vm.magazines.value!!.map { it.filter })

        // Another filter shows only its own editions, not those stored for "weekly".
        body = """{"statCode":2000,"editions":[${edition(3, "Kids C")}]}"""
        vm.loadMagazine("kids")
        val deadline = System.currentTimeMillis() + 10_000
        // This waits on the list rather than on uiState, because showView may still be true from
        // the weekly load.
        while (vm.magazines.value?.map { it.name } != listOf("Kids C") && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf("Kids C"), vm.magazines.value!!.map { it.name })
        // One request per load, in order, each carrying its own filter.
        assertEquals(listOf("weekly", "kids"), filters)
    }

    @Test
    fun `status 2004 shows the server's message instead of the list`() {
        // statCode 2004 selects the message layout with dispMsg as its text, even though editions
        // is present and empty.
        body = """{"statCode":2004,"dispMsg":"No magazine today","editions":[]}"""
        val vm = viewModel()
        vm.loadMagazine("weekly")
        val state = awaitState(vm) { it.showMsgLayout }
        assertEquals(MagazineUiState(showRetryLayout = false, showMsgLayout = true, showMsg = "No magazine today", showLoading = false, showView = false), state)
        // On this path magazines is never set.
        assertNull(vm.magazines.value)
    }

    @Test
    fun `an empty list or a failed fetch shows the retry layout`() {
        body = """{"statCode":2000,"editions":[]}"""
        val empty = viewModel()
        empty.loadMagazine("weekly")
        // A statCode of 2000 with no editions still ends in the retry layout.
        assertEquals(true, awaitState(empty) { it.showRetryLayout }.showRetryLayout)

        // A 500 with an unrelated body shows the same retry layout, with an empty message.
        status = 500
        body = """{"message":"down"}"""
        val failed = viewModel()
        failed.loadMagazine("weekly")
        val state = awaitState(failed) { it.showRetryLayout }
        assertEquals(MagazineUiState(showRetryLayout = true, showMsgLayout = false, showMsg = "", showLoading = false, showView = false), state)
    }
}
