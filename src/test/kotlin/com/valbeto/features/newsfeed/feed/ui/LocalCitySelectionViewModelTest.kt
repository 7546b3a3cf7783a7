/*
 * Runs LocalCitySelectionViewModel over the real use case, repository and CityLocalDataSource,
 * with both DAOs built as java.lang.reflect.Proxy objects. The city DAO answers only
 * getSelectedCitiesCount, and any other method throws UnsupportedOperationException, so a test
 * fails if the chain reaches another query. A count above zero must give true; zero or a thrown
 * error must give false.
 */
package com.valbeto.features.newsfeed.feed.ui

import android.app.Application
import android.os.Looper
import app.city.data.CityDataDao
import app.city.data.CitySuggestionDao
import com.valbeto.features.newsfeed.feed.data.localdatasource.CityLocalDataSource
import com.valbeto.features.newsfeed.feed.domain.LocalCitySelectionUseCase
import com.valbeto.features.newsfeed.feed.repository.LocalCitySelectionRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Local news: the local-news link first asks whether the user has any city selected; the
 * answer decides whether the city selection opens over the local section.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalCitySelectionViewModelTest {

    /** A city DAO whose selected-city count is [count], or which fails with [error]. */
    private fun cityDao(count: Int, error: Exception? = null): CityDataDao =
        Proxy.newProxyInstance(CityDataDao::class.java.classLoader, arrayOf(CityDataDao::class.java)) { _, method, _ ->
            when (method.name) {
                "getSelectedCitiesCount" -> error?.let { throw it } ?: count
                else -> throw UnsupportedOperationException(method.name)
            }
        } as CityDataDao

    /**
     * Every call on this DAO throws, so any suggestion query made during these tests fails them.
     */
    private val noSuggestions: CitySuggestionDao =
        Proxy.newProxyInstance(CitySuggestionDao::class.java.classLoader, arrayOf(CitySuggestionDao::class.java)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        } as CitySuggestionDao

    /**
     * Building the view model starts the count query, which is why the looper is idled before the
     * value is read.
     */
    private fun answerFor(dao: CityDataDao): Boolean? {
        val viewModel = LocalCitySelectionViewModel(
            LocalCitySelectionUseCase(
                LocalCitySelectionRepository(CityLocalDataSource(dao, noSuggestions, Dispatchers.Unconfined)),
                Dispatchers.Unconfined,
            ),
        )
        // Idling the main looper delivers the LiveData value posted for the query's result.
        shadowOf(Looper.getMainLooper()).idle()
        // getContentIfNotHandled hands the event's content out once; with no value posted the
        // answer is null.
        return viewModel.citySelectedCountLiveData.value?.getContentIfNotHandled()
    }

    @Test
    fun aSelectedCityMeansTheLocalSectionOpensDirectly() {
        assertEquals(true, answerFor(cityDao(2)))
    }

    @Test
    fun noSelectedCityOrAFailedQuerySendsTheUserToCitySelection() {
        assertEquals(false, answerFor(cityDao(0)))
        // The error wins over the count: the query fails, so the answer is false even though the
        // count would be 3.
        assertEquals(false, answerFor(cityDao(3, IllegalStateException("db closed"))))
    }
}
