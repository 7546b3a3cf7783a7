/*
 * Runs EpaperViewModel over EpaperUsecase with real data sources, an in-process HttpServer and
 * in-memory Room databases, and checks the resulting EpaperUiState and cityList. The editions
 * endpoint answers with the status and body each test sets, and records each request's dt value in
 * dates. The cities endpoint always maps city 11 to codes 102 and 101, city 12 to 103, and city 13
 * to 109. selectCities writes selected cities, viewModel() builds a fresh view model that starts
 * loading, and awaitState polls until a predicate holds.
 */
package epaper.ui

import android.app.Application
import android.os.Looper
import androidx.room.Room
import app.repository.DataSources
import app.epaper4.EpaperPreferencesHolder
import app.location.data.LocationRepository
import app.location.prefs.LocationPreferences
import app.pipeline.EpaperUsecase
import app.pipeline.FtueStateUsecase
import app.pipeline.MarkFtueCompletedUsecase
import app.screen3.ScreenInfo
import app.subscription.SubscriptionPrefs
import app.subscription2.SubscriptionRepository
import app.subscription3.BillingStandInService
import app.subscription3.SubscriptionHolder
import app.subscription4.CreateOrderUseCase
import app.subscription4.ObserveSubscriptionEntityUseCase
import app.subscription7.SubscriptionTelemetry
import app.tracking.DayEventTracker
import belvevan.BelveVanRepository
import cityremote.BelveVanApi
import cityremote.BelveVanRemoteDataSource
import com.sun.net.httpserver.HttpServer
import com.valbeto.epaper.commons.epaperdb.EpaperDatabase
import com.valbeto.libraries.appcoredatabase.AppCoreDatabase
import com.valbeto.libraries.appcoredatabase.city.CityDataEntity
import com.valbeto.AppStatics
import com.valbeto.ui.TransientSubscriptionConfigDao
import com.valbeto.ui.TransientSubscriptionStatusDao
import com.valbeto.ui.transientDao
import epaper.api.holder.EpaperApi
import epaper.api.holder.EpaperApiHolder
import ftue.FtueManager
import ftue.FtueSessionProps
import ftue.FtueSharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import subscription.mapper.SubscriptionStatusRepository
import subscription.telemetry.SubscriptionNonScreenTelemetry
import java.net.InetSocketAddress

/**
 * The e-paper list's rules (EpaperViewModel over EpaperUsecase: the editions of the day joined with
 * the city editions and the selected cities): what the screen shows for the selected cities'
 * editions, for a failed fetch, and when nothing is left to show.
 */
@RunWith(RobolectricTestRunner::class)
class EpaperViewModelTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * status, editions and dates are shared with the handlers, which run on the server's thread;
     * tests set the first two before building the view model.
     */
    private var status = 200
    private var editions = ""
    private val dates = mutableListOf<String?>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/api/1.0/epaper/editions/list") { exchange ->
            dates += exchange.requestURI.query?.split('&')?.firstOrNull { it.startsWith("dt=") }?.substringAfter('=')
            answer(exchange, status, editions)
        }
        createContext("/api/1.0/epaper/cities/list") { exchange ->
            answer(exchange, 200, """{"cities":[{"id":11,"edCodes":["102","101"]},{"id":12,"edCodes":["103"]},{"id":13,"edCodes":["109"]}]}""")
        }
        start()
    }
    private val epaperDb = Room.inMemoryDatabaseBuilder(app, EpaperDatabase::class.java).build()
    private val coreDb = Room.inMemoryDatabaseBuilder(app, AppCoreDatabase::class.java).build()
    /**
     * ignoreUnknownKeys lets responses carry fields that the models do not declare.
     */
    private val retrofit = Retrofit.Builder()
        .baseUrl("http://127.0.0.1:${server.address.port}/")
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .build()

    /**
     * Sends the body with its exact byte length and a JSON content type; closing the body stream
     * through use ends the exchange.
     */
    private fun answer(exchange: com.sun.net.httpserver.HttpExchange, code: Int, body: String) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    @After
    fun tearDown() {
        server.stop(0)
        epaperDb.close()
        coreDb.close()
        // Resets app-wide static state so one test's leftovers do not reach the next.
        AppStatics.reset()
    }

    private fun viewModel(): EpaperViewModel {
        val ftue = FtueManager(FtueSharedPreferences(app), FtueSessionProps(), Dispatchers.IO)
        val dataSources = DataSources(
            EpaperPreferencesHolder { app.getSharedPreferences("epaper_preferences", 0) },
            EpaperApiHolder(retrofit.create(EpaperApi::class.java)),
            ftue,
            BelveVanRepository(epaperDb.epaperDao),
            BelveVanRemoteDataSource(retrofit.create(BelveVanApi::class.java)),
            LocationRepository(coreDb.cityDataDao(), coreDb.rajyaCityOrderDao(), coreDb.rajyaDataDao()) { LocationPreferences(app) },
        )
        val subscriptions = SubscriptionStatusRepository(
            SubscriptionHolder(BillingStandInService()),
            SubscriptionRepository(
                TransientSubscriptionStatusDao(transientDao(app) { it.getSubscriptionStatusDao() }),
                TransientSubscriptionConfigDao(transientDao(app) { it.getTrendingTopicDao() }),
                SubscriptionPrefs(app),
            ),
            SubscriptionNonScreenTelemetry(),
        )
        // The same ScreenInfo goes to the telemetry and to the view model.
        val screenInfo = ScreenInfo("test", "e-Paper", null)
        val telemetry = SubscriptionTelemetry(screenInfo)
        return EpaperViewModel(
            app,
            EpaperUsecase(dataSources, subscriptions, Dispatchers.IO, telemetry),
            dataSources,
            DayEventTracker(app),
            FtueStateUsecase(dataSources, ftue, Dispatchers.IO),
            MarkFtueCompletedUsecase(dataSources, Dispatchers.IO),
            CreateOrderUseCase(subscriptions, telemetry, Dispatchers.IO),
            ObserveSubscriptionEntityUseCase(subscriptions, Dispatchers.IO),
            telemetry,
            screenInfo,
        )
    }

    /**
     * Each pair gives a city id and the Int passed as the entity's section; names follow "City
     * <id>" so the messages can be checked.
     */
    private fun selectCities(vararg cities: Pair<Long, Int>) = runBlocking {
        coreDb.cityDataDao().safeUpdate(
            cities.map { (id, section) -> CityDataEntity(id, "City $id", "city$id", section, true, true, null, null) },
        )
    }

    /**
     * Same polling as a 10-second loop with 20 ms sleeps, but it throws with the last state on
     * timeout so the failure shows what was reached.
     */
    private fun awaitState(vm: EpaperViewModel, done: (EpaperUiState) -> Boolean): EpaperUiState {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            vm.uiStateOutput.value?.takeIf(done)?.let { return it }
            Thread.sleep(20)
        }
        error("no such state; last ${vm.uiStateOutput.value}")
    }

    /**
     * One edition object with the given code and name on a fixed date.
     */
    private fun edition(code: Int, name: String) =
        """{"edCode":$code,"name":"$name","dispDate":"14 Dec 2026","thumb":"http://img/$code.jpg","edDate":"2026-12-14"}"""

    @Test
    fun `the selected cities' editions are shown in their cities' order, then the closing row`() {
        // The server returns 101, 102 and 103; selected city 11 lists 102 then 101, and 103
        // belongs to unselected city 12, so it is dropped.
        editions = """{"statCode":2000,"editions":[${edition(101, "Indore")},${edition(102, "Indore City")},${edition(103, "Bhopal")}]}"""
        selectCities(11L to 1)
        val vm = viewModel()

        val state = awaitState(vm) { it.showView }
        // With showView true, every other flag must be off.
        assertEquals(listOf(false, false, false, false, false), listOf(state.showRetryLayout, state.showNoCitySelected, state.showNoCityAvailable, state.showMsgLayout, state.showLoading))
        // The city's edition codes give the order; -1 is the row that always closes a non-empty list.
        assertEquals(listOf(102, 101, -1), vm.cityList.value!!.map { (it as com.valbeto.epaper.epapermain.data.model.EpaperInfo).epaperCode })

        // Another date is asked of the server with that date.
        vm.selectedDate = "2026-12-13"
        // The first load sent dt empty; reloading after setting selectedDate must send the new
        // date.
        vm.reloadEpaper()
        val deadline = System.currentTimeMillis() + 10_000
        // The handler records the second request on its own thread, so wait up to 10 seconds for
        // it before comparing.
        while (dates.size < 2 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(listOf("", "2026-12-13"), dates)
    }

    @Test
    fun `a failed fetch shows the retry layout`() {
        // A 500 with a body that holds no editions makes the fetch fail.
        status = 500
        editions = """{"message":"down"}"""
        selectCities(11L to 1)
        // Waits for loading to end, because the retry state has showLoading false.
        val state = awaitState(viewModel()) { !it.showLoading }
        assertEquals(EpaperUiState(showRetryLayout = true, showMsgLayout = false, showMsg = "", showLoading = false, showView = false), state)
    }

    @Test
    fun `with nothing to show, the screen says why`() {
        editions = """{"statCode":2000,"editions":[${edition(101, "Indore")},${edition(103, "Bhopal")}]}"""
        // No selected city: the "no city selected" layout.
        val none = awaitState(viewModel()) { !it.showLoading }
        assertEquals(EpaperUiState(showRetryLayout = false, showNoCitySelected = true, showMsgLayout = false, showMsg = "", showLoading = false, showView = false), none)

        // Selected cities without an edition today: the cities of type 2 are named.
        selectCities(13L to 2)
        val unavailable = awaitState(viewModel()) { !it.showLoading }
        assertEquals(EpaperUiState(showRetryLayout = false, showNoCityAvailable = true, showMsgLayout = false, showMsg = "City 13", showLoading = false, showView = false), unavailable)

        // Status 2004: the server's message instead of the list.
        editions = """{"statCode":2004,"dispMsg":"No e-paper today"}"""
        // A fresh view model fetches again and so sees the new body.
        val message = awaitState(viewModel()) { !it.showLoading }
        assertEquals(EpaperUiState(showRetryLayout = false, showMsgLayout = true, showMsg = "No e-paper today", showLoading = false, showView = false), message)
    }
}
