/*
 * Builds NewsFeedTabItemViewModel from real repositories and use cases, with reflection proxies
 * and in-memory classes beneath them, then records the states it posts. viewModel() connects two
 * paths. The location path runs from orderDao through LocationRepository into
 * LocalCategoryNoCitySetUseCase. The suggestion path runs from SuggestionDao and suggestionsApi
 * through CityRepository into CitySuggestionListUseCase. Every use case gets
 * Dispatchers.Unconfined, so its work starts on the calling thread. uiStates() must attach its
 * observer before calling initiateLocalCitySelectedValidation and then drain the main looper,
 * because the states reach the LiveData through the main thread. The suggestion test polls instead
 * of draining once.
 */
package com.valbeto.features.newsfeed.feed.ui

import android.app.Application
import android.os.Looper
import app.city.data.CityDataDao
import app.city.data.CitySuggestionDao
import app.city.data.LocalizedName
import app.city.data.RajyaCityOrderDao
import app.city.data.RajyaDataDao
import app.location.data.LocationRepository
import app.screen3.ScreenInfo
import com.valbeto.features.newsfeed.feed.data.localdatasource.CityLocalDataSource
import com.valbeto.features.newsfeed.feed.data.remotedatasource.CityAPIService
import com.valbeto.features.newsfeed.feed.data.remotedatasource.CityRemoteDataSource
import com.valbeto.features.newsfeed.feed.domain.CitySuggestionListUseCase
import com.valbeto.features.newsfeed.feed.domain.LocalCategoryNoCitySetUseCase
import com.valbeto.features.newsfeed.feed.domain.LocalCategorySelectData
import app.result.Success
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import com.valbeto.features.newsfeed.feed.repository.CityRepository
import com.valbeto.features.newsfeed.feed.repository.NewsFeedTabItemsRepository
import com.valbeto.features.newsfeed.feed.telemetry.NewsFeedHostTelemetry
import com.valbeto.libraries.appcoredatabase.city.CitySuggestionEntity
import com.valbeto.libraries.cityselectioncommon.data.remote.CitySuggestionDTO
import com.valbeto.libraries.cityselectioncommon.data.remote.CitySuggestionItemDTO
import com.valbeto.libraries.cityselectioncommon.data.repository.CityData
import com.valbeto.libraries.newscommonmodels.data.domain.OpenCategoryFeedPageDeepLinkUseCase
import com.valbeto.libraries.newscommonmodels.feed.ui.model.CategoryInfoParcel
import com.valbeto.libraries.newscommonmodels.telemetry.NewsFeedTelemetry
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Local news tab: the local category (16342) asks for a city while none is selected, shows
 * the selected cities and tells a changed selection from an unchanged one; other tabs skip the
 * check. The city picker offers at most 14 suggestions from the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalNewsTabTest {

    /**
     * Returns an implementation of the interface in which every method throws
     * UnsupportedOperationException carrying the method's name, so any call the tested path was
     * not meant to make fails the test instead of returning a default.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> unused(type: Class<T>): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        } as T

    /**
     * Answers only getAll, with the given flow, and throws for every other method; each list the
     * flow emits is one selection seen by the use case.
     */
    private fun orderDao(selections: Flow<List<LocalizedName>>): RajyaCityOrderDao =
        Proxy.newProxyInstance(RajyaCityOrderDao::class.java.classLoader, arrayOf(RajyaCityOrderDao::class.java)) { _, method, _ ->
            if (method.name == "getAll") selections else throw UnsupportedOperationException(method.name)
        } as RajyaCityOrderDao

    /**
     * Keeps the stored suggestions in a MutableStateFlow, so getCityList emits again after every
     * deleteAll or insertAll; insertAll appends, so rows inserted without a deleteAll first sit
     * next to the older ones.
     */
    private class SuggestionDao : CitySuggestionDao {
        val rows = MutableStateFlow<List<CitySuggestionEntity>>(emptyList())
        override fun getCityList(): Flow<List<CitySuggestionEntity>> = rows
        override suspend fun deleteAll() { rows.value = emptyList() }
        override suspend fun insertAll(citySuggestionList: List<CitySuggestionEntity>) { rows.value = rows.value + citySuggestionList }
    }

    /**
     * Answers with count items numbered from 1, e.g. count 20 gives ids 1 to 20 named "Shahar 1" /
     * "City 1" and so on; count 0 gives an empty list.
     */
    private fun suggestionsApi(count: Int) = object : CityAPIService {
        override suspend fun getCitySuggestionList(isUpgradedUser: Boolean) = CitySuggestionDTO(
            "ok",
            (1..count).map { CitySuggestionItemDTO(it.toLong(), "Shahar $it", "City $it", 2) },
        )
    }

    /**
     * catId picks the tab, selections feeds the location path and suggestions sets how many items
     * the server returns; the preferences lambda throws, so any path that reads preferences fails
     * the test.
     */
    private fun viewModel(
        catId: Long,
        selections: Flow<List<LocalizedName>> = flowOf(emptyList()),
        suggestions: Int = 0,
    ): NewsFeedTabItemViewModel {
        val location = LocationRepository(unused(CityDataDao::class.java), orderDao(selections), unused(RajyaDataDao::class.java)) {
            throw UnsupportedOperationException("preferences")
        }
        val cities = CityRepository(
            CityLocalDataSource(unused(CityDataDao::class.java), SuggestionDao(), Dispatchers.Unconfined),
            CityRemoteDataSource(suggestionsApi(suggestions)),
        )
        return NewsFeedTabItemViewModel(
            LocalCategoryNoCitySetUseCase(NewsFeedTabItemsRepository(location), Dispatchers.Unconfined),
            OpenCategoryFeedPageDeepLinkUseCase(Dispatchers.Unconfined),
            CategoryInfoParcel(catId = catId, source = "home", subSource = null),
            NewsFeedTelemetry(ScreenInfo("home", "local", null)),
            NewsFeedHostTelemetry(),
            CitySuggestionListUseCase(cities, Dispatchers.Unconfined),
        )
    }

    private fun uiStates(vm: NewsFeedTabItemViewModel): List<LocalCategoryUIStateData?> {
        val seen = mutableListOf<LocalCategoryUIStateData?>()
        // The first recorded value is dropped below, so the returned list holds only what follows
        // this setup.
        vm.localCategoryUIState.observeForever { seen += it }
        vm.initiateLocalCitySelectedValidation()
        // Runs the tasks posted to the main looper, which delivers the posted states to the
        // observer before the list is returned.
        shadowOf(Looper.getMainLooper()).idle()
        return seen.drop(1)
    }

    @Test
    fun theLocalTabAsksForACityUntilOneIsSelected() {
        // With the default empty selection, the local category posts one state, 2, with no city
        // list.
        val states = uiStates(viewModel(16342L))
        assertEquals(listOf(2), states.map { it?.state })
        assertNull(states[0]?.cityList)
    }

    @Test
    fun aNewSelectionIsShownAndARepeatedOneIsMarkedUnchanged() {
        fun names(vararg ids: Long) = ids.map { LocalizedName(it, "City $it", "Shahar $it") }
        val selections = flowOf(names(7, 5), names(7, 5), names(5, 7))
        val location = LocationRepository(unused(CityDataDao::class.java), orderDao(selections), unused(RajyaDataDao::class.java)) {
            throw UnsupportedOperationException("preferences")
        }
        // toList collects the use case's flow until it completes, which happens after flowOf has
        // emitted its three lists.
        val results = runBlocking {
            LocalCategoryNoCitySetUseCase(NewsFeedTabItemsRepository(location), Dispatchers.Unconfined)(
                CategoryInfoParcel(catId = 16342L, source = "home", subSource = null)
            ).toList()
        }
        // The cast assumes every result is a Success; any other result fails here with a
        // ClassCastException.
        val data = results.map { (it as Success<LocalCategorySelectData>).data }
        // changed, unchanged, changed again (the order counts)
        assertEquals(listOf(2, 3, 2), data.map { it.state })
        assertEquals(listOf(7L, 5L), data[0].cityList?.map { it.id })
        // displayName comes from the third LocalizedName argument, not the second.
        assertEquals(listOf("Shahar 7", "Shahar 5"), data[0].cityList?.map { it.displayName })
        assertEquals(listOf(5L, 7L), data[2].cityList?.map { it.id })

        // the tab shows the city list for a changed and an unchanged selection alike (the states are
        // posted, so the tab sees the latest one)
        val shown = uiStates(viewModel(16342L, selections)).last()
        assertEquals(3, shown?.state)
        assertEquals(listOf(5L, 7L), shown?.cityList?.map { it.id })
    }

    @Test
    fun otherTabsSkipTheCityCheck() {
        assertEquals(listOf(1), uiStates(viewModel(101L)).map { it?.state })
    }

    @Test
    fun thePickerOffersAtMostFourteenServerSuggestions() {
        // The server offers 20 items against a cap of 14, so the cap decides the count.
        val vm = viewModel(16342L, suggestions = 20)
        vm.fetchCitySuggestions()
        // the suggestions are fetched and stored off the main thread
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (vm.citySuggestionLiveData.value != null) return@repeat
            Thread.sleep(25)
        }
        @Suppress("UNCHECKED_CAST")
        val offered = vm.citySuggestionLiveData.value?.getContentIfNotHandled() as List<CityData>
        assertEquals(14, offered.size)
        // The DTO lists "Shahar 1" before "City 1" and CityData the reverse, so the mapping swaps
        // the two names, while the server's order is kept (item 1 first).
        assertEquals(CityData(1, "City 1", "Shahar 1"), offered.first())
    }
}
