/*
 * Drives NotificationNewsFeedViewModel end to end over in-memory Room databases, a real
 * NotificationCountStore and a NewsFeedApi fake that records each argument it receives. viewModel
 * wires the API through CyvoNiaHolder and NotificationCenterRepository into the feed and mark-read
 * use cases. Building the view model starts the load by itself. await then polls newsFeed while
 * idling the main looper until a condition holds. Tests check the items, the recorded request
 * argument and the count store's offset. Both databases are closed after each test.
 */
package app.notifications

import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.room.util.performSuspending
import app.date.ShortDateFormatter
import app.flow.MarkNotificationReadUseCase
import app.flow.NotificationNewsFeedUseCase
import app.newsfeed.api.CyvoNiaHolder
import app.newsfeed.api.NewsFeedApi
import app.notification6.NotificationCenterRepository
import app.result.Failure
import app.result.Result
import app.result.Success
import app.screen3.ScreenInfo
import com.valbeto.features.notificationnewsfeed.data.NotificationNewsFeedDto
import com.valbeto.features.notificationnewsfeed.data.NotificationNewsFeedItemDto
import com.valbeto.libraries.appcoredatabase.TransientDatabase
import com.valbeto.libraries.notificationsettingsdatabase.NotificationSettingsDatabase
import com.valbeto.libraries.notificationsettingsdatabase.entity.NotificationCategory
import cyvonia.NotificationNewsFeedItem
import cyvonia.NotificationNewsFeedRepository
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import notification.prompt.NotificationPromptAnalytics
import notificationcenter.NotificationCountStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Notification centre: the section's view model shows the list as the server sent and the
 * app stored it (asking without the categories switched off, remembering the list's time for the
 * badge count), shows a failed load as a failure, and shows a tapped notification as read.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationNewsFeedViewModelTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * transient supplies the explore-data DAO and settings supplies the notification-settings DAO
     * to NotificationCenterRepository.
     */
    private val transient = Room.inMemoryDatabaseBuilder(app, TransientDatabase::class.java).build()
    private val settings = Room.inMemoryDatabaseBuilder(app, NotificationSettingsDatabase::class.java).build()
    private val countStore = NotificationCountStore(app)
    /**
     * Holds every argument passed to fetchNews, in call order.
     */
    private val asked = mutableListOf<String>()

    private val day = 24 * 60 * 60 * 1000L
    /**
     * The two times are 2 and 3 days before now. sent[0] is also the list's lastUpdated, which is
     * later expected as the count offset.
     */
    private val sent = listOf(System.currentTimeMillis() - 2 * day, System.currentTimeMillis() - 3 * day)
    /**
     * n1 has type VIDEO and n2 business. Their times are taken from sent so the expected dates can
     * be formatted from the same values.
     */
    private val list = NotificationNewsFeedDto(
        lastUpdated = sent[0],
        items = listOf(
            NotificationNewsFeedItemDto("n1", "Rail line gets a second track", null, "{}", sent[0], "VIDEO"),
            NotificationNewsFeedItemDto("n2", "Tea growers expect a better harvest", null, "{}", sent[1], "business"),
        ),
    )

    @After
    fun close() {
        transient.close()
        settings.close()
    }

    /**
     * answer runs on each fetch, so a test can return the list or throw.
     */
    private fun viewModel(answer: () -> NotificationNewsFeedDto): NotificationNewsFeedViewModel {
        val api = object : NewsFeedApi {
            override suspend fun fetchNews(str: String): NotificationNewsFeedDto {
                asked += str
                return answer()
            }
        }
        val repository = NotificationNewsFeedRepository(
            CyvoNiaHolder(api),
            NotificationCenterRepository(transient.getExploreDataDao(), countStore, settings.notificationSettingsDao()),
        )
        return NotificationNewsFeedViewModel(
            NotificationNewsFeedUseCase(repository, ShortDateFormatter(Dispatchers.Default), Dispatchers.IO),
            MarkNotificationReadUseCase(repository, Dispatchers.IO),
            NotificationPromptAnalytics(ScreenInfo("Notification Section", "Notification Section", null)),
        )
    }

    /**
     * Polls for up to 10 seconds. Each round runs pending main-looper tasks and sleeps 20 ms,
     * because the use cases run on Dispatchers.IO and Default off the test thread. On timeout,
     * check throws with the last value seen.
     */
    private fun NotificationNewsFeedViewModel.await(what: String, done: (Result<List<NotificationNewsFeedItem>>?) -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done(newsFeed.value)) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what; last: ${newsFeed.value}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Valid only once newsFeed holds a Success; otherwise the cast throws.
     */
    private val NotificationNewsFeedViewModel.items get() = (newsFeed.value as Success).data

    @Test
    fun theListIsShownAsStoredWithoutTheSwitchedOffCategoriesAndItsTimeIsKeptForTheCount() {
        runBlocking {
            val dao = settings.notificationSettingsDao()
            // Category 1 has false in its fifth field and category 2 has true; only the first
            // shows up in the request.
            performSuspending(settings, false, true) { connection ->
                dao.delegate.insert(connection, NotificationCategory(1, "Khel", "Sports", "news", false, true))
                dao.delegate.insert(connection, NotificationCategory(2, "Desh", "National News", "news", true, true))
            }
        }
        val viewModel = viewModel { list }

        viewModel.await("the list") { it is Success && it.data.isNotEmpty() }

        // The request names the category with false, upper-casing its third field "Sports" to
        // SPORTS.
        assertEquals(listOf("SPORTS"), asked)
        assertEquals(listOf("n1", "n2"), viewModel.items.map { it.ntid })
        assertEquals(listOf("Rail line gets a second track", "Tea growers expect a better harvest"), viewModel.items.map { it.description })
        val date = SimpleDateFormat("dd/MM/yy", Locale.getDefault())
        // Each item's notifTag is its time formatted as dd/MM/yy in the default locale.
        assertEquals(sent.map { date.format(Date(it)) }, viewModel.items.map { it.notifTag })
        // A freshly loaded item is not selected; selected marks a read item.
        assertEquals(listOf(false, false), viewModel.items.map { it.selected })
        // The list's lastUpdated is saved as the count offset.
        assertEquals(sent[0], countStore.countOffset)
    }

    @Test
    fun aFailedLoadIsShownAsAFailure() {
        val viewModel = viewModel { throw IOException("no network") }

        viewModel.await("the failure") { it is Failure }

        // The thrown exception reaches the Failure with its message unchanged.
        assertEquals("no network", (viewModel.newsFeed.value as Failure).exception.message)
        // With no category stored, the request argument is the empty string.
        assertEquals(listOf(""), asked)
    }

    @Test
    fun aTappedNotificationIsShownAsRead() {
        val viewModel = viewModel { list }
        viewModel.await("the list") { it is Success && it.data.isNotEmpty() }

        // storyRead is keyed by ntid, so only n2's selected flag should flip.
        viewModel.storyRead("n2")

        viewModel.await("the read mark") { it is Success && it.data.any { item -> item.selected } }
        assertEquals(listOf(false, true), viewModel.items.map { it.selected })
        // Marking n2 read keeps the order and n1's fields as they were loaded.
        assertTrue(viewModel.items.first().notifType == "VIDEO")
    }
}
