/*
 * Runs the state selection's use cases and view model over DAOs from DatabaseComponentImpl and a
 * reflection proxy for LocationSelectionApi. The proxy serves fetchRajyaList from the swappable
 * states lambda and records each saveStateSelection request. It answers each save with saveStatus,
 * so a test can change the server's reply between calls. The tests cover tapping a state, fetching
 * and storing the list, and building the save request from the states added and removed.
 */
package app.locationselection2

import android.app.Application
import app.dbcomponent.DatabaseComponentImpl
import app.flow.continuations.DeleteCitySelections
import app.flow.continuations.DeselectCityUseCase
import app.flow.continuations.GetCityIdList
import app.flow.continuations.GetRajyaIdsAsString
import app.flow.continuations.GetRajyaListUseCase
import app.flow.continuations.GetRajyaSelectionList
import app.flow.continuations.IsLocationSelected
import app.flow.continuations.ObserveRajyaSelection
import app.flow.continuations.SaveMiraRix
import app.flow.continuations.SaveRajyaSelection
import app.flow.continuations.SelectCityUseCase
import app.location.analytics.LocationAnalytics
import app.location.data.LocationRepository
import app.location.prefs.LocationPreferences
import app.network.OnboardingPreferences
import app.network.OnboardingRepository
import app.pelnovio.MiraRixPrefs
import app.result.Failure
import app.result.Success
import app.screen3.ScreenInfo
import app.tracking.DayEventTracker
import app.userconfig4.ConsentManager
import articles.ArticleFetcher
import com.valbeto.AppStatics
import com.valbeto.features.locationselection.data.RajyaData
import com.valbeto.features.locationselection.data.remotedatasource.RajyaSelectionData
import com.valbeto.features.locationselection.data.remotedatasource.RajyaSelectionDataList
import com.valbeto.features.locationselection.data.remotedatasource.RajyaSelectionRequestDTO
import com.valbeto.features.locationselection.data.remotedatasource.SaveRajyaResponseDTO
import com.valbeto.libraries.appcoredatabase.city.RajyaDataEntity
import com.valbeto.libraries.cityselectioncommon.data.remote.RajyaDTO
import com.valbeto.libraries.cityselectioncommon.data.remote.RajyaListDTO
import com.valbeto.libraries.core.video.data.source.local.MiraRixPrefsStore
import dagger.Lazy
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import location.data.LocationSelectionRepository
import locationlocal.LocationSelectionLocalDataSource
import locationremote.LocationSelectionApi
import locationremote.LocationSelectionRemoteDataSource
import network.NetworkModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The state selection's rules: a tapped state is stored selected or not and the screen moves
 * on; the state list is the server's, stored and mapped, and a failed fetch gives only the failure;
 * saving sends the states added and removed, with the cities of the chosen states counted.
 */
@RunWith(RobolectricTestRunner::class)
class LocationSelectionRulesTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val database = DatabaseComponentImpl(NetworkModule(app), ArticleFetcher(13))
    /**
     * Every save request the proxy has received, in order.
     */
    private val requests = mutableListOf<RajyaSelectionRequestDTO>()
    /**
     * Throws until a test sets a list, so an unplanned fetch fails.
     */
    private var states: () -> RajyaListDTO = { error("no list") }
    /**
     * Status put into each save response; one test sets it to "fail" to get a Failure.
     */
    private var saveStatus = "ok"

    /**
     * Any API method other than the two used here throws, naming the method.
     */
    private val api = Proxy.newProxyInstance(LocationSelectionApi::class.java.classLoader, arrayOf(LocationSelectionApi::class.java)) { _, m, args ->
        when (m.name) {
            "fetchRajyaList" -> states()
            "saveStateSelection" -> { requests += args[0] as RajyaSelectionRequestDTO; SaveRajyaResponseDTO(saveStatus) }
            else -> error("not used: ${m.name}")
        }
    } as LocationSelectionApi

    private val repository = LocationSelectionRepository(
        LocationSelectionLocalDataSource(database.rajyaDataDao(), database.cityDataDao(), database.rajyaCityOrderDao(), Lazy { LocationPreferences(app) }),
        OnboardingRepository(Lazy { OnboardingPreferences(app) }, Dispatchers.Unconfined),
        LocationSelectionRemoteDataSource(api),
        LocationRepository(database.cityDataDao(), database.rajyaCityOrderDao(), database.rajyaDataDao(), Lazy { LocationPreferences(app) }),
        MiraRixPrefsStore(Lazy { MiraRixPrefs(app) }),
    )

    @After
    fun resetAppStatics() = AppStatics.reset()

    private fun row(id: Long, name: String, selected: Boolean, localSelect: Boolean, cities: Int) =
        RajyaDataEntity(id, name, name, null, 1, selected, localSelect, cities)

    @Test
    fun `a tapped state is stored selected or not, and either way the screen moves on`() {
        runBlocking { database.rajyaDataDao().saveAllData(listOf(row(21, "Madhya Pradesh", false, false, 2), row(22, "Rajasthan", false, false, 0))) }
        // The real IO dispatcher runs the use cases off the test thread, which is why tap has to
        // poll.
        val io = Dispatchers.IO
        val viewModel = LocationSelectionViewModel2(
            ObserveRajyaSelection(repository, io), SaveRajyaSelection(repository, io), DeleteCitySelections(repository, io),
            SelectCityUseCase(repository, io), DeselectCityUseCase(repository, io), GetRajyaListUseCase(repository, io),
            GetRajyaIdsAsString(repository, io), GetRajyaSelectionList(repository, io), GetCityIdList(repository, io),
            LocationAnalytics(ScreenInfo("Profile Section", "Profile Section", null), DayEventTracker(app)),
            SaveMiraRix(repository, io), IsLocationSelected(repository, io),
            object : ConsentManager { override suspend fun refresh(cacheTimeMinute: Int, shouldRefresh: Boolean, actionCallback: (Any?, Any?, Any?) -> Unit) = Unit },
            app,
        )
        // Clears navigationData, taps the state, then idles the main looper until navigation has a
        // value or 10 seconds pass. The result is null on timeout, which assertNotNull then
        // reports.
        fun tap(id: Long, selected: Boolean): Any? {
            viewModel.navigationData.value = null
            // Only id and the selected value matter to the assertions; the name fields are left
            // empty.
            viewModel.onItemSelect(RajyaData(id, "", "", null, 1, selected, 0))
            val deadline = System.currentTimeMillis() + 10_000
            while (viewModel.navigation.value == null && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(20)
            }
            return viewModel.navigation.value
        }
        assertNotNull(tap(22, selected = true))
        // Only Rajasthan is marked; Madhya Pradesh, stored unselected, stays that way.
        assertEquals(listOf("Rajasthan"), runBlocking { database.rajyaDataDao().getSelectedRajya() })
        // Deselecting the same state also navigates and leaves nothing selected.
        assertNotNull(tap(22, selected = false))
        assertEquals(emptyList<String>(), runBlocking { database.rajyaDataDao().getSelectedRajya() })
    }

    @Test
    fun `the state list is the server's, stored in place of the old one, and a failed fetch gives only the failure`() = runBlocking {
        // An old row, id 9, that the server list does not contain; the list shown afterwards holds
        // only the server's two states.
        database.rajyaDataDao().saveAllData(listOf(row(9, "Old", true, true, 1)))
        // State 22 leaves selected and cityCount at their defaults, which come through as false
        // and 0 below.
        states = { RajyaListDTO("ok", listOf(RajyaDTO(21, "मध्य प्रदेश", "Madhya Pradesh", section = 1, selected = true, cityCount = 2), RajyaDTO(22, "राजस्थान", "Rajasthan", section = 2))) }
        val observe = ObserveRajyaSelection(repository, Dispatchers.Unconfined)
        // The flow may emit values other than Success first; the first Success carries the mapped
        // list.
        val shown = observe(Unit).filter { it is Success }.first() as Success<List<RajyaData>>
        assertEquals(
            listOf(RajyaData(21, "मध्य प्रदेश", "Madhya Pradesh", null, 1, true, 2), RajyaData(22, "राजस्थान", "Rajasthan", null, 2, false, 0)),
            shown.value,
        )
        states = { throw IOException("offline") }
        // Collects the whole flow: exactly two emissions, the second a Failure, with no stored
        // list emitted. The first emission is not checked.
        val failed = observe(Unit).toList()
        assertEquals(2, failed.size)
        assertTrue(failed[1] is Failure<*>)
    }

    @Test
    fun `saving sends the states added and removed and counts the cities of the chosen ones`() = runBlocking {
        fun data(id: Long, selected: Boolean, stored: Boolean, cities: Int) =
            RajyaSelectionData(id, "", "", null, 1, selected = selected, localSelect = stored, cityCount = cities)
        val save = SaveRajyaSelection(repository, Dispatchers.Unconfined)
        // 21 is newly chosen, 22 was stored but is now cleared, 23 is chosen and already stored,
        // and 24 is neither.
        val list = RajyaSelectionDataList(listOf(data(21, true, false, 2), data(22, false, true, 5), data(23, true, true, 3), data(24, false, false, 7)), isOnboarding = true)
        val saved = save(list).filter { it is Success<*> }.first() as Success<*>
        // Only the changes are sent: 21 as added, 22 as removed, and true as the last field. 23
        // and 24 are left out.
        assertEquals(listOf(RajyaSelectionRequestDTO(listOf("21"), listOf("22"), true)), requests)
        // cityCount 5 is the sum over the chosen states, 21's 2 plus 23's 3; the cities of 22 and
        // 24 are not counted.
        assertEquals(5, (saved.value as SaveRajyaResponseDTO).cityCount)

        saveStatus = "fail"
        // A response status of "fail" ends the flow with a Failure.
        assertTrue(save(list).toList().last() is Failure<*>)

        requests.clear()
        // With nothing added or removed, no request is sent. The single emission is a Success
        // whose response has status OK and no order list.
        val unchanged = save(RajyaSelectionDataList(listOf(data(23, true, true, 3)))).toList()
        assertEquals(emptyList<RajyaSelectionRequestDTO>(), requests)
        assertEquals("OK", ((unchanged.single() as Success<*>).value as SaveRajyaResponseDTO).status)
        assertNull((unchanged.single() as Success<*>).value.let { (it as SaveRajyaResponseDTO).rajyaNCitiesOrderList })
    }
}
