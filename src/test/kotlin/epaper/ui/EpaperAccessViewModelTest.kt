/*
 * Robolectric tests that build a full EpaperAccessViewModel from its use cases over in-memory Room
 * databases, shared preferences and a Retrofit with a local base URL. They check which navigation
 * event it emits. Within a test, state is written between view models: a city row goes into the
 * core database and the login flag into LoginPreferences. Each newly built view model then reads
 * that state, because all of them share the same databases and preferences. Events are read from
 * uiStateOutput by idling the main looper and polling until the expected one appears or ten
 * seconds pass.
 */
package epaper.ui

import android.app.Application
import android.os.Looper
import androidx.room.Room
import app.login3.LoginPreferences
import app.login3.LoginRepository
import app.model2.Timestamp
import app.pipeline.LoginStatusUsecase
import app.pipeline.SubscriptionNewUserUsecase
import app.subscription.SubscriptionPrefs
import app.subscription2.SubscriptionRepository
import app.subscription3.BillingStandInService
import app.subscription3.SubscriptionHolder
import com.valbeto.libraries.appcoredatabase.AppCoreDatabase
import com.valbeto.libraries.appcoredatabase.city.CityDataEntity
import com.valbeto.libraries.core.login.LoginLocalDataSource
import com.valbeto.ui.TransientSubscriptionConfigDao
import com.valbeto.ui.TransientSubscriptionStatusDao
import com.valbeto.ui.transientDao
import app.pipeline.EpaperAvailabilityUsecase
import app.repository.DataSources
import app.epaper4.EpaperPreferencesHolder
import app.location.data.LocationRepository
import app.location.prefs.LocationPreferences
import belvevan.BelveVanRepository
import cityremote.BelveVanApi
import cityremote.BelveVanRemoteDataSource
import com.valbeto.epaper.commons.epaperdb.EpaperDatabase
import epaper.api.holder.EpaperApi
import epaper.api.holder.EpaperApiHolder
import ftue.FtueManager
import ftue.FtueSessionProps
import ftue.FtueSharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import subscription.mapper.SubscriptionStatusRepository
import subscription.telemetry.SubscriptionNonScreenTelemetry
import viewmodel.RajyaSelectionClosed
import viewmodel.SubscriptionIntroClosed

/**
 * The e-paper home's gate (EpaperAccessViewModel): without a selected city it opens the city
 * selection, with one but no login it opens the login, with both it opens the list; the answers of
 * those screens close the e-paper or open the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EpaperAccessViewModelTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * No allowMainThreadQueries here; the use cases get Dispatchers.IO and selectCity runs its
     * update inside runBlocking.
     */
    private val coreDb = Room.inMemoryDatabaseBuilder(app, AppCoreDatabase::class.java).build()
    private val epaperDb = Room.inMemoryDatabaseBuilder(app, EpaperDatabase::class.java).build()

    @After
    fun tearDown() {
        coreDb.close()
        epaperDb.close()
    }

    /**
     * Each call builds a new object graph over the same databases and preferences, so a fresh view
     * model sees whatever the test wrote since the previous one.
     */
    private fun viewModel(): EpaperAccessViewModel {
        // No converter factory is added.
        val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:9/").build()
        val dataSources = DataSources(
            EpaperPreferencesHolder { app.getSharedPreferences("epaper_preferences", 0) },
            EpaperApiHolder(retrofit.create(EpaperApi::class.java)),
            FtueManager(FtueSharedPreferences(app), FtueSessionProps(), Dispatchers.IO),
            BelveVanRepository(epaperDb.epaperDao),
            BelveVanRemoteDataSource(retrofit.create(BelveVanApi::class.java)),
            LocationRepository(coreDb.cityDataDao(), coreDb.rajyaCityOrderDao(), coreDb.rajyaDataDao()) { LocationPreferences(app) },
        )
        // The subscription status comes from SubscriptionHolder over BillingStandInService and a
        // SubscriptionRepository over transient DAOs and SubscriptionPrefs.
        val subscriptions = SubscriptionStatusRepository(
            SubscriptionHolder(BillingStandInService()),
            SubscriptionRepository(
                TransientSubscriptionStatusDao(transientDao(app) { it.getSubscriptionStatusDao() }),
                TransientSubscriptionConfigDao(transientDao(app) { it.getTrendingTopicDao() }),
                SubscriptionPrefs(app),
            ),
            SubscriptionNonScreenTelemetry(),
        )
        // All three use cases get Dispatchers.IO, so their results can arrive after construction
        // returns and must be waited for.
        return EpaperAccessViewModel(
            EpaperAvailabilityUsecase(dataSources, Dispatchers.IO),
            LoginStatusUsecase(LoginRepository(LoginLocalDataSource { LoginPreferences(app) }), Dispatchers.IO),
            SubscriptionNewUserUsecase(subscriptions, Dispatchers.IO),
            Timestamp(),
        )
    }

    /**
     * Each pass idles the main looper so posted LiveData updates land, then checks the content and
     * sleeps 20 ms. After 10 seconds it returns whatever content is current, possibly null, so
     * assertEquals reports the actual event instead of hanging.
     */
    private fun awaitEvent(vm: EpaperAccessViewModel, expected: EpaperNavEvent): EpaperNavEvent? {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // Returns as soon as the current content equals the expected event, even if other
            // events came before it.
            if (vm.uiStateOutput.value?.content == expected) return expected
            Thread.sleep(20)
        }
        return vm.uiStateOutput.value?.content
    }

    private fun selectCity() = runBlocking {
        // Writes one city row into the core database that LocationRepository reads through
        // cityDataDao.
        coreDb.cityDataDao().safeUpdate(listOf(CityDataEntity(11, "Indore", "indore", 1, true, true, null, null)))
    }

    @Test
    fun `the gate asks for a city, then a login, then opens the list`() {
        val noCity = viewModel()
        val seen = mutableListOf<EpaperNavEvent>()
        // observeForever records every emitted content, so the next assertion can check that
        // exactly one event was seen.
        noCity.uiStateOutput.observeForever { seen += it.content }
        assertEquals(NavigateToCitySelection, awaitEvent(noCity, NavigateToCitySelection))
        // Without a city the gate never opens the list, whichever check ends first.
        assertEquals(listOf(NavigateToCitySelection), seen)

        selectCity()
        // A new view model is built so its checks run against the city just stored.
        assertEquals(NavigateToLogin, awaitEvent(viewModel(), NavigateToLogin))

        // The login flag goes into the same preferences the next view model's LoginLocalDataSource
        // reads.
        LoginPreferences(app).isLoggedIn = true
        val vm = viewModel()
        // With a login and a city, the check ends on the list (the subscription intro is off).
        Thread.sleep(300)
        assertEquals(NavigateToEpaper, awaitEvent(vm, NavigateToEpaper))
    }

    @Test
    fun `a closed city selection leaves the e-paper, a closed intro opens the list`() {
        val vm = viewModel()
        // The first gate result is awaited before the answers are sent, so the values read next
        // are the ones those answers set.
        awaitEvent(vm, NavigateToCitySelection)
        // The assertion reads value right after this call with no looper idling, so it expects the
        // event to be set synchronously.
        vm.resolveSubsIntroState(RajyaSelectionClosed)
        assertEquals(CloseEpaper, vm.uiStateOutput.value?.content)
        // A closed subscription intro switches the same view model to the list.
        vm.resolveSubsIntroState(SubscriptionIntroClosed)
        assertEquals(NavigateToEpaper, vm.uiStateOutput.value?.content)
    }
}
