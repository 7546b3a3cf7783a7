/*
 * Tests the category preference rules with hand-built parts in place of the network and the
 * database. StoredChoice records the ids a save writes, and server() builds a
 * java.lang.reflect.Proxy of CysaTraApi. The proxy's saveCategories answers with a given stat, and
 * every other method throws IOException. sources() joins both into CysaTraSources. viewModel()
 * builds a CategoryPreferenceViewModel from use cases on the Unconfined dispatcher and waits until
 * its own start-up load has failed. The tests then feed results to CysaTraCollector directly and
 * read the view model's selection, state and navigation events.
 */
package com.valbeto.features.categorypreference.ui

import app.coroutines2.CysaTraSources
import app.database.CategoryPreferenceDao
import app.database.CategoryPreferenceStore
import app.result.Failure
import app.result.Result
import app.result.Success
import app.screen.ScreenReporter
import app.screen3.ScreenInfo
import category.prefs.CysaTraApi
import com.valbeto.AppStatics
import com.valbeto.features.categorypreference.data.datasource.remotedatasource.dto.SavedCategoryResponseDto
import com.valbeto.features.categorypreference.data.models.PrefCategory
import com.valbeto.libraries.actions.data.CategoryPreferenceDeepLinkData
import com.valbeto.libraries.appcoredatabase.categorypreference.CysaTraDataEntity
import cysatra.CategoryPreferenceViewModel
import cysatra.CysaTraCollector
import ftue.FtueManager
import ftue.FtueSessionProps
import ftue.FtueSharedPreferences
import ftue.FtueState
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import usecase.CategoryPrefProfileFtueUseCase
import usecase.CategoryPrefTabFtueUseCase
import usecase.FetchCategoriesPrefUseCase
import usecase.PostCategoriesUseCase

/** The rules: what a save stores, and how the view model's collectors treat load and save results. */
@RunWith(RobolectricTestRunner::class)
class CategoryPreferenceRulesTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    /** The ids the app stored as selected, and an empty stored list. */
    private class StoredChoice : CategoryPreferenceDao {
        // Stays null until a save writes, so null means nothing was stored.
        var saved: List<Long>? = null
        override suspend fun getSelectedCategory(): List<String> = emptyList()
        override fun getUserCategoryPreferences(): Flow<List<Long>> = flowOf(emptyList())
        override fun loadPreference(): Flow<List<CysaTraDataEntity>> = flowOf(emptyList())
        override suspend fun deleteAllAndInsertNewData(list: List<CysaTraDataEntity>) = Unit
        override suspend fun saveSelectedCategories(ids: List<Long>) { saved = ids }
    }

    /** A server whose save answers [stat] and whose list cannot be reached. */
    private fun server(stat: String): CysaTraApi = Proxy.newProxyInstance(
        CysaTraApi::class.java.classLoader, arrayOf(CysaTraApi::class.java)
    ) { _, method, _ ->
        if (method.name == "saveCategories") SavedCategoryResponseDto(stat) else throw IOException("offline")
    } as CysaTraApi

    /**
     * Each call builds a fresh repository and store around the given dao, so tests share no saved
     * state.
     */
    private fun sources(stat: String, dao: StoredChoice) =
        CysaTraSources(category.prefs.CysaTraRepository(server(stat)), CategoryPreferenceStore(dao))

    @Test
    fun `a save stores the sent ids only when the server answers ok`() = runBlocking {
        val accepted = StoredChoice()
        // Unconfined runs the flow in the caller, so toList collects every emission before
        // returning, and the last one is the save's result.
        val ok = PostCategoriesUseCase(sources("ok", accepted), Dispatchers.Unconfined)(listOf(102L, 103L)).toList()
        // With stat ok, the save ends in Success(true) and the sent ids are stored.
        assertEquals(true, (ok.last() as Success).data)
        assertEquals(listOf(102L, 103L), accepted.saved)

        val refused = StoredChoice()
        // With any other stat, such as fail, the flow still ends in Success, but with false, and
        // nothing is stored.
        val failed = PostCategoriesUseCase(sources("fail", refused), Dispatchers.Unconfined)(listOf(102L)).toList()
        assertEquals(false, (failed.last() as Success).data)
        assertNull(refused.saved)
    }

    private fun viewModel(prefs: FtueSharedPreferences): CategoryPreferenceViewModel {
        val app = RuntimeEnvironment.getApplication()
        val repository = sources("ok", StoredChoice())
        // The FtueManager writes into the prefs it is given, so a test can read the tip states it
        // sets.
        val ftue = FtueManager(prefs, FtueSessionProps(), Dispatchers.Unconfined)
        return CategoryPreferenceViewModel(
            FetchCategoriesPrefUseCase(repository, Dispatchers.Unconfined),
            PostCategoriesUseCase(repository, Dispatchers.Unconfined),
            CategoryPrefTabFtueUseCase(ftue, Dispatchers.Unconfined),
            CategoryPrefProfileFtueUseCase(ftue, Dispatchers.Unconfined),
            ScreenReporter(ScreenInfo("Profile Section", "Category Preference", null)),
            CategoryPreferenceDeepLinkData("Profile Section"),
            app,
        ).also { model ->
            // The view model starts its own load on the IO dispatcher (Loading, then a Failure: the list can't be
            // reached); let it end before the test feeds its collectors, or its late Loading clears their selection.
            val deadline = System.currentTimeMillis() + 10_000
            // If the deadline passes, the loop gives up without failing and the test goes on.
            while (model.categories.value !is Failure<*> && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(10)
            }
        }
    }

    @Test
    fun `a loaded list restores the selection from its flags and a failed load leaves it`() = runBlocking {
        val model = viewModel(FtueSharedPreferences(RuntimeEnvironment.getApplication()))
        // The collector is fed results directly, without going through the use case flows.
        val collector = CysaTraCollector(model, 0)
        val list = listOf(
            PrefCategory(101L, "national", "National", "", false),
            PrefCategory(102L, "sports", "Sports", "", true),
        )
        // Only item 102 carries selected true, so the selection becomes the set {102}.
        collector.emit(Success(list))
        ShadowLooper.idleMainLooper()
        assertEquals(setOf(102L), model.selectedIds)
        assertTrue(model.categories.value is Success<*>)

        // A failed load replaces the state but keeps the selection taken from the last success.
        collector.emit(Failure<List<PrefCategory>>(IOException("offline")))
        ShadowLooper.idleMainLooper()
        assertEquals(setOf(102L), model.selectedIds)
        assertTrue(model.categories.value is Failure<*>)
    }

    @Test
    fun `only a successful save leaves the screen and marks the category tips`() = runBlocking {
        val prefs = FtueSharedPreferences(RuntimeEnvironment.getApplication())
        val model = viewModel(prefs)
        val collector = CysaTraCollector(model, 1)

        // A failed save leaves navigationEvents unset, so the screen stays open.
        collector.emit(Failure<Boolean>(IOException("offline")))
        ShadowLooper.idleMainLooper()
        assertNull(model.navigationEvents.value)

        // The cast passes the value as a Result<Boolean> to emit.
        collector.emit(Success(true) as Result<Boolean>)
        ShadowLooper.idleMainLooper()
        // A successful save posts a navigation event whose content is 1.
        assertEquals(1, model.navigationEvents.value?.getContentIfNotHandled())
        // Both tip states are read from the prefs that were passed to viewModel: the tab tip is
        // set to display, and the profile tip is marked displayed.
        assertEquals(FtueState.DISPLAY_FTUE.value, prefs.categoryPreferenceTabFtueState)
        assertEquals(FtueState.DISPLAYED.value, prefs.categoryPreferenceProfileFtueState)
    }
}
