/*
 * Drives the city-selection repository end to end under Robolectric, over a real database from
 * DatabaseComponentImpl, preferences on the test Application, and an api object whose fetchCities
 * records the requested state id and returns whatever the `answer` lambda gives.
 * SearchCitiesUseCase loads the list as a flow whose last value is Success or Failure.
 * CityCountCheckUseCase applies one tap and returns -1 when it is accepted or the limit when it is
 * refused. Each test sets `answer` before its first load, and then reads the selected cities
 * straight from the city DAO to see what was stored.
 */
package location.data

import android.app.Application
import app.dbcomponent.DatabaseComponentImpl
import app.flow.continuations.CityCountCheckUseCase
import app.flow.continuations.SearchCitiesUseCase
import app.location.data.LocationRepository
import app.location.prefs.LocationPreferences
import app.network.OnboardingRepository
import app.network.OnboardingPreferences
import app.pelnovio.MiraRixPrefs
import app.result.Failure
import app.result.Loading
import app.result.Success
import articles.ArticleFetcher
import com.valbeto.AppStatics
import com.valbeto.features.locationselection.data.remotedatasource.CitySelectionRequestDTO
import com.valbeto.features.locationselection.data.remotedatasource.GpsLocationRequestDTO
import com.valbeto.features.locationselection.data.remotedatasource.GpsResponseDTO
import com.valbeto.features.locationselection.data.remotedatasource.RajyaSelectionRequestDTO
import com.valbeto.features.locationselection.data.remotedatasource.SaveCityResponseDTO
import com.valbeto.features.locationselection.data.remotedatasource.SaveRajyaResponseDTO
import com.valbeto.libraries.cityselectioncommon.data.remote.CityDTO
import com.valbeto.libraries.cityselectioncommon.data.remote.CityListDTO
import com.valbeto.libraries.cityselectioncommon.data.remote.RajyaListDTO
import com.valbeto.libraries.core.video.data.source.local.MiraRixPrefsStore
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import locationlocal.LocationSelectionLocalDataSource
import locationremote.LocationSelectionApi
import locationremote.LocationSelectionRemoteDataSource
import network.NetworkModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * City selection: the city list the screen loads and the limit its taps obey, over the app's
 * own database and a server that answers what the test sets.
 */
@RunWith(RobolectricTestRunner::class)
class CitySelectionRulesTest {

    /**
     * AppStatics is reset after every test, so whatever a test left in it does not carry over into
     * the next test's repository.
     */
    @After
    fun resetAppStatics() = AppStatics.reset()

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * One database component serves every DAO below, so the local data source, LocationRepository
     * and the assertions all read and write the same rows.
     */
    private val database = DatabaseComponentImpl(NetworkModule(app), ArticleFetcher(13))
    /**
     * The default answer throws "no answer", so a load made before a test sets its own answer
     * fails instead of returning a list.
     */
    private var answer: () -> CityListDTO = { error("no answer") }
    /**
     * Each fetchCities call appends its states argument here, in call order.
     */
    private val requested = mutableListOf<String>()

    /**
     * Only fetchCities and saveCitySelection are expected to be reached; the other members throw,
     * so a path that touched the state list, state saving or GPS would fail the test.
     */
    private val api = object : LocationSelectionApi {
        override suspend fun fetchCities(states: String): CityListDTO { requested += states; return answer() }
        override suspend fun saveCitySelection(request: CitySelectionRequestDTO, token: String?) = SaveCityResponseDTO("ok")
        override suspend fun fetchRajyaList(isSynced: Boolean): RajyaListDTO = error("not called")
        override suspend fun saveStateSelection(request: RajyaSelectionRequestDTO, token: String?): SaveRajyaResponseDTO = error("not called")
        override suspend fun sendGpsLocation(request: GpsLocationRequestDTO, token: String?): GpsResponseDTO = error("not called")
    }

    /**
     * Both the local data source and LocationRepository get the same preferences lambda on the
     * same app, so they read and write the same stored settings.
     */
    private val repository = run {
        val preferences = dagger.Lazy { LocationPreferences(app) }
        LocationSelectionRepository(
            LocationSelectionLocalDataSource(database.rajyaDataDao(), database.cityDataDao(), database.rajyaCityOrderDao(), preferences),
            OnboardingRepository({ OnboardingPreferences(app) }, Dispatchers.IO),
            LocationSelectionRemoteDataSource(api),
            LocationRepository(database.cityDataDao(), database.rajyaCityOrderDao(), database.rajyaDataDao(), preferences),
            MiraRixPrefsStore { MiraRixPrefs(app) },
        )
    }

    /**
     * Builds the server's answer: status "ok", the given limit (null for none), and three cities
     * of state 21 with ids 11, 12 and 13, in the order Indore, Bhopal, Ujjain.
     */
    private fun cities(limit: Int?) = CityListDTO(
        "ok",
        limit,
        listOf(CityDTO(11, "Indore", "Indore", 1, stateId = 21), CityDTO(12, "Bhopal", "Bhopal", 1, stateId = 21), CityDTO(13, "Ujjain", "Ujjain", 1, stateId = 21)),
    )

    @Test
    fun `a pick past the server's city limit is refused, and a reload keeps the picked cities`() = runBlocking {
        // A limit of two lets the first two taps through and refuses the third.
        answer = { cities(2) }
        val load = SearchCitiesUseCase(repository, Dispatchers.IO)
        // toList collects the whole flow, so it returns only after the load has finished; the last
        // value carries the list.
        val first = load("21").toList()
        // The state id reaches the api unchanged as its states argument, in exactly one request.
        assertEquals("21", requested.single())
        assertEquals(listOf("Indore", "Bhopal", "Ujjain"), ((first.last() as Success).value)!!.map { it.dispName })

        val pick = CityCountCheckUseCase(repository, Dispatchers.IO)
        // Taps on 11 and 12 are accepted, which fills the limit of two before the third tap.
        assertEquals(-1, (pick(11) as Success).value)
        assertEquals(-1, (pick(12) as Success).value)
        // The third pick passes the limit of two: the limit comes back and the city stays unpicked.
        assertEquals(2, (pick(13) as Success).value)
        // getSelectedCity returns display names; Ujjain is absent because the refused tap stored
        // nothing.
        assertEquals(listOf("Indore", "Bhopal"), database.cityDataDao().getSelectedCity())

        // The server's list never marks the user's cities: a reload keeps what was picked.
        val again = load("21").toList().last() as Success
        // The flags follow list order Indore, Bhopal, Ujjain, so true, true, false maps the two
        // accepted taps and the refused one onto the reloaded list.
        assertEquals(listOf(true, true, false), again.value!!.map { it.selected })
    }

    @Test
    fun `a failed load ends in a failure and leaves the stored cities as they were`() = runBlocking {
        // This first load has no limit and only fills the database, so Bhopal can then be marked
        // through the DAO.
        answer = { cities(null) }
        val load = SearchCitiesUseCase(repository, Dispatchers.IO)
        load("21").toList()
        // The selection is written straight to the DAO rather than through a pick, giving the
        // failed load below stored state that it must leave alone.
        database.cityDataDao().updateSelection(12, true)

        // From here on, fetchCities throws as an offline call would.
        answer = { throw IOException("offline") }
        val results = load("21").toList()

        // Loading still comes first; the failure arrives as the flow's last value, not as a thrown
        // exception.
        assertEquals(Loading, results.first())
        assertTrue("results: $results", results.last() is Failure)
        // Bhopal is still the only selected city, so the failure neither cleared nor overwrote the
        // stored rows.
        assertEquals(listOf("Bhopal"), database.cityDataDao().getSelectedCity())
        // No limit from the server keeps the app's own.
        assertEquals(10, repository.getCitySelectionLimit())
    }
}
