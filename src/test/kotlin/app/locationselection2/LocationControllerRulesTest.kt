/*
 * Drives RajyaSelectionViewModel.fetchRajyaListAndCheckAccessibility over a repository whose DAOs
 * and API are reflection proxies. Only CityDataDao.getCount answers, with storedCities; any other
 * DAO or API call throws. That keeps each check down to the stored city count. After each call the
 * main looper is idled and the content of the posted Event is read.
 */
package app.locationselection2

import android.app.Application
import app.base.Event
import app.city.data.CityDataDao
import app.city.data.RajyaCityOrderDao
import app.city.data.RajyaDataDao
import app.flow.continuations.ClearGpsLocationUseCase
import app.location.data.LocationRepository
import app.location.prefs.LocationPreferences
import app.network.OnboardingPreferences
import app.network.OnboardingRepository
import app.pelnovio.MiraRixPrefs
import com.valbeto.libraries.core.video.data.source.local.MiraRixPrefsStore
import dagger.Lazy
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import location.data.LocationSelectionRepository
import locationlocal.LocationSelectionLocalDataSource
import locationremote.LocationSelectionApi
import locationremote.LocationSelectionRemoteDataSource
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The location controller's check (RajyaSelectionViewModel.fetchRajyaListAndCheckAccessibility ->
 * ClearGpsLocationUseCase -> LocationSelectionRepository.getCityCount): it goes on to the city selection only
 * when the caller asks for it and cities are stored; otherwise to the state selection.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationControllerRulesTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The city proxy reads this on every call, so changing it between checks changes the count the
     * repository sees.
     */
    private var storedCities = 0

    /**
     * Builds a JDK dynamic proxy for interface T that hands each method name to answer and returns
     * its result. A suspend method answered this way returns its value at once, without
     * suspending. An error inside answer makes an unexpected call throw.
     */
    private inline fun <reified T> dao(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    private fun viewModel(): RajyaSelectionViewModel {
        val cities = dao<CityDataDao> { if (it == "getCount") storedCities else error("not used: $it") }
        val rajyas = dao<RajyaDataDao> { error("not used: $it") }
        val orders = dao<RajyaCityOrderDao> { error("not used: $it") }
        val locationPrefs = Lazy { LocationPreferences(app) }
        val repository = LocationSelectionRepository(
            LocationSelectionLocalDataSource(rajyas, cities, orders, locationPrefs),
            OnboardingRepository(Lazy { OnboardingPreferences(app) }, Dispatchers.Unconfined),
            LocationSelectionRemoteDataSource(dao<LocationSelectionApi> { error("not used: $it") }),
            LocationRepository(cities, orders, rajyas, locationPrefs),
            MiraRixPrefsStore(Lazy { MiraRixPrefs(app) }),
        )
        // Dispatchers.Unconfined runs the use case on the calling thread until its first
        // suspension.
        return RajyaSelectionViewModel(ClearGpsLocationUseCase(repository, Dispatchers.Unconfined))
    }

    private fun stateAfterCheck(openCityIfRajyaSelected: Boolean): LocationState? {
        val vm = viewModel()
        vm.fetchRajyaListAndCheckAccessibility(openCityIfRajyaSelected)
        // Runs whatever the view model posted to the main looper before the state is read.
        ShadowLooper.idleMainLooper()
        // The LiveData holds an Event wrapping the state. Its content is read directly, and the
        // result is null when nothing was posted.
        @Suppress("UNCHECKED_CAST")
        return (vm.rajyaSelectedState.value as Event<LocationState>?)?.content
    }

    @Test
    fun theControllerOpensTheCitySelectionOnlyWhenAskedAndCitiesAreStored() {
        storedCities = 0
        // With no cities stored the state is LoadingState, whatever the flag says.
        assertSame(LoadingState.INSTANCE, stateAfterCheck(openCityIfRajyaSelected = true))
        assertSame(LoadingState.INSTANCE, stateAfterCheck(openCityIfRajyaSelected = false))
        storedCities = 12
        // With 12 cities stored only the flag decides: true gives InitialState, false stays
        // LoadingState.
        assertSame(InitialState.INSTANCE, stateAfterCheck(openCityIfRajyaSelected = true))
        assertSame(LoadingState.INSTANCE, stateAfterCheck(openCityIfRajyaSelected = false))
    }
}
