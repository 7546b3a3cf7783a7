/*
 * Builds the notification settings view model from the Robolectric application's own database and
 * preferences, with only the server API replaced by FakeApi. Each test sets FakeApi's fields to
 * choose what the server answers, and FakeApi records what it was sent. Data flows from FakeApi
 * through NotificationRemoteDataSource and NotificationAutoStartDataSources into the use cases and
 * the view model. The tests write to the notification settings DAO directly to seed toggles and
 * read it back to check them. The list test observes refreshedSettings and polls the main looper;
 * the toggle tests call collectCategory inside runBlocking and then read the DAO.
 */
package com.valbeto.features.notificationsettings.ui.view

import app.data.DeleteNotificationCategoryUseCase
import app.data.ObserveNotificationCategoriesUseCase
import app.data.ObserveNotificationCategoryUseCase
import app.database.openhelper.getDatabase
import app.di6.AutoStartPermissionHelper
import app.di6.NotificationAnalytics
import app.location.model.CategoryItem
import app.location.model.Header
import app.location.model.ListItem
import app.network.OnboardingPreferences
import app.notification.NotificationSettingsViewModel
import app.notification.collectCategory
import app.notification3.NotificationTokenStore
import app.notifications.api.NotificationSettingsApi
import app.result.Failure
import app.result.Result
import app.result.Success
import app.screen3.ScreenInfo
import app.subscription.data.NotificationRemoteDataSource
import app.subscription.mapper.NotificationAutoStartDataSources
import com.valbeto.AppStatics
import com.valbeto.features.notificationsettings.data.model.NotificationAutoStartDTO
import com.valbeto.features.notificationsettings.data.remotedatasource.ApiNotificationCategoryDTO
import com.valbeto.features.notificationsettings.data.remotedatasource.ApiSaveNotificationCategoryRequestDTO
import com.valbeto.features.notificationsettings.data.remotedatasource.NotificationCategoryDTO
import com.valbeto.features.notificationsettings.data.remotedatasource.NotificationCategoryListDTO
import com.valbeto.libraries.appcoredatabase.TransientDatabase
import com.valbeto.libraries.appcoredatabase.TransientDatabase_Impl
import com.valbeto.libraries.notificationsettingsdatabase.NotificationSettingsDatabase
import com.valbeto.libraries.notificationsettingsdatabase.entity.NotificationCategory
import dagger.Lazy
import database.ValdeVanHolder
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import notification.settings.AutoStartSettingsPref
import notification.settings.NotificationDependencies
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * Rules of the notification settings' view model: the list follows the server's groups (a group's
 * categories, then its heading; no heading when it is blank) with the toggles stored on the device
 * where the server sends none, and a failed load is a failure; a toggle is stored only once the
 * server has taken it, with the device's token.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsRulesTest {

    /**
     * Answers a load with whatever categories holds, throwing IOException while it is null, so
     * setting it to null makes the next load fail. A save appends its body to saved unless
     * saveFails is set, in which case it throws before anything is recorded.
     */
    private class FakeApi : NotificationSettingsApi {
        var categories: ApiNotificationCategoryDTO? = null
        var saveFails = false
        /**
         * Request bodies in the order they were sent. A refused save adds nothing, which lets the
         * toggle test expect exactly one entry after one refusal and one success.
         */
        val saved = mutableListOf<ApiSaveNotificationCategoryRequestDTO>()

        override suspend fun getNotificationCategories(filter: Int): ApiNotificationCategoryDTO =
            categories ?: throw IOException("offline")

        override suspend fun saveNotificationCategory(body: ApiSaveNotificationCategoryRequestDTO) {
            if (saveFails) throw IOException("offline")
            saved += body
        }

        override suspend fun getAutoStartConfig(channel: String, fileName: String): List<NotificationAutoStartDTO> =
            emptyList()
    }

    /**
     * JUnit builds a new test instance for each test, so every test gets its own FakeApi,
     * repository and view model; the database and preferences are opened from the Robolectric
     * application.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val api = FakeApi()
    /**
     * This is the DAO the repository reads and writes, so rows seeded here are what the view model
     * sees, and changes the view model makes are read back here.
     */
    private val dao = NotificationSettingsDatabase.getDatabase(app).notificationSettingsDao()
    /**
     * One repository is shared by the three use cases and the view model, so loads and saves all
     * go through the same FakeApi and DAO.
     */
    private val repository = NotificationAutoStartDataSources(
        app,
        NotificationDependencies(
            dao,
            ValdeVanHolder(TransientDatabase.Companion.getDatabase(app) as TransientDatabase_Impl),
            AutoStartSettingsPref(app),
        ),
        NotificationRemoteDataSource(api),
        NotificationTokenStore(Lazy { OnboardingPreferences(app) }),
    )
    /**
     * The use cases run on Dispatchers.IO, so results reach refreshedSettings asynchronously; that
     * is why the list test polls instead of asserting right after it starts observing.
     */
    private val viewModel = NotificationSettingsViewModel(
        app,
        ObserveNotificationCategoriesUseCase(repository, Dispatchers.IO),
        ObserveNotificationCategoryUseCase(repository, Dispatchers.IO),
        DeleteNotificationCategoryUseCase(repository, Dispatchers.IO),
        repository,
        NotificationAnalytics(ScreenInfo("Profile Section", "Notification Settings", null)),
        AutoStartPermissionHelper(app, Dispatchers.IO),
    )

    @After
    fun reset() = AppStatics.reset()

    /**
     * Builds a server category whose second name is the lowercase name and whose type is
     * "Category"; a status of null means the server sends no toggle. Example: dto(2, "Two", status
     * = false) gives id 2, names "Two" and "two", status false, modifiable true.
     */
    private fun dto(id: Long, name: String, status: Boolean? = null, modifiable: Boolean = true) =
        NotificationCategoryDTO(id, name, name.lowercase(), "Category", status, modifiable)

    /**
     * Idles the main looper every 20 ms until the newest emitted value satisfies until, or until
     * 10 seconds pass. Only the last value is tested, so earlier emissions never end the wait. A
     * timeout returns silently, so the assertion that follows is what reports it.
     */
    private fun waitForResult(values: List<Result<List<ListItem>>>, until: (Result<List<ListItem>>) -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (values.lastOrNull()?.let(until) != true && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    @Test
    fun `the list follows the server's groups with the device's toggles, and a failed load is a failure`() {
        // Category 1 is stored as switched off; the server sends no status for it, so the expected
        // row keeps false from here.
        runBlocking { dao.updateCategory(NotificationCategory(1, "One", "one", "Category", false, true)) }
        // Two groups: "Alerts" with categories 1 and 2, and a group with a blank name holding 3,
        // which is not modifiable and has no status.
        api.categories = ApiNotificationCategoryDTO(
            listOf(
                NotificationCategoryListDTO("Alerts", listOf(dto(1, "One"), dto(2, "Two", status = false))),
                NotificationCategoryListDTO(" ", listOf(dto(3, "Three", modifiable = false))),
            ),
        )
        val values = mutableListOf<Result<List<ListItem>>>()
        // observeForever needs no lifecycle owner; every emission is appended so that
        // waitForResult can test the newest one.
        viewModel.refreshedSettings.observeForever { values += it }
        // Category 1 takes false from the device and 2 takes the server's false. Category 3 is
        // expected with toggle true and modifiable false, although neither side gave it a toggle.
        // The blank-named group adds no Header.
        val expected = listOf(
            Header("Alerts"),
            CategoryItem(NotificationCategory(1, "One", "one", "Category", false, true)),
            CategoryItem(NotificationCategory(2, "Two", "two", "Category", false, true)),
            CategoryItem(NotificationCategory(3, "Three", "three", "Category", true, false)),
        )
        waitForResult(values) { it is Success && it.data == expected }
        assertEquals(expected, (values.last() as Success).data)

        // From now on getNotificationCategories throws IOException.
        api.categories = null
        // Setting the trigger makes the view model load again; the wait then looks for a Failure
        // as the newest value.
        viewModel.refreshTrigger.value = Unit
        waitForResult(values) { it is Failure }
        assertTrue(values.last() is Failure)
    }

    @Test
    fun `a toggle is sent with the device token and stored only once the server took it`() = runBlocking {
        // Category 102 starts switched on in the DAO.
        val sports = NotificationCategory(102, "Sports", "sports", "Category", true, true)
        dao.updateCategory(sports)
        // The token saved here is the one expected inside the request sent below.
        NotificationTokenStore.saveNotificationToken(app, "token-1")

        // While saves fail, the DAO must still hold the original row with toggleStatus true.
        api.saveFails = true
        viewModel.collectCategory(sports.copy(toggleStatus = false))
        assertEquals(listOf(sports), dao.observeNotificationCategories().first())

        // The second attempt succeeds. saved holds one request (id 102, false, "Category",
        // "token-1"), and only then does the DAO hold the switched-off row.
        api.saveFails = false
        viewModel.collectCategory(sports.copy(toggleStatus = false))
        assertEquals(listOf(ApiSaveNotificationCategoryRequestDTO(102, false, "Category", "token-1")), api.saved)
        assertEquals(listOf(sports.copy(toggleStatus = false)), dao.observeNotificationCategories().first())
    }

    @Test
    fun `a toggle the server refuses ends the loading`() = runBlocking {
        val sports = NotificationCategory(102, "Sports", "sports", "Category", true, true)
        dao.updateCategory(sports)

        // After a refused save, loading is read once idleMainLooper has delivered what was posted
        // to the main thread, and it must be false.
        api.saveFails = true
        viewModel.collectCategory(sports.copy(toggleStatus = false))
        ShadowLooper.idleMainLooper()
        assertEquals(false, viewModel.loading.value)
    }
}
