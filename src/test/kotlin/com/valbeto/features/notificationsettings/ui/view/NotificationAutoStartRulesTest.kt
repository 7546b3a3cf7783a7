/*
 * Builds a NotificationAutoStartResource over the app's own databases, auto-start preferences and
 * Retrofit API, which talk to StandInServer. Each test then takes the first value of the
 * resource's flow that is not Loading and checks it. The server starts once for the whole class
 * through the companion's BeforeClass and AfterClass hooks. AppStatics.reset runs after each test,
 * so app state set by one test is cleared before the next. Each test builds its own resource
 * through the resource helper, which takes the dependency graph from the running application.
 */
package com.valbeto.features.notificationsettings.ui.view

import android.provider.Settings
import app.database.openhelper.getDatabase
import app.di11.DependencyGraph
import app.notification3.NotificationTokenStore
import app.notifications.api.NotificationSettingsApi
import app.result.Failure
import app.result.Loading
import app.result.Success
import app.subscription.data.NotificationRemoteDataSource
import app.subscription.mapper.NotificationAutoStartDataSources
import app.subscription.mapper.NotificationAutoStartResource
import com.valbeto.AppStatics
import com.valbeto.StandInServer
import com.valbeto.libraries.appcoredatabase.TransientDatabase
import com.valbeto.libraries.appcoredatabase.TransientDatabase_Impl
import com.valbeto.libraries.appcoredatabase.notificationsettings.NotificationAutoStartEntity
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.valbeto.libraries.notificationsettingsdatabase.NotificationSettingsDatabase
import dagger.Lazy
import database.ValdeVanHolder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import notification.settings.AutoStartSettingsPref
import notification.settings.NotificationDependencies
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The auto-start prompt's data rules: the server's entries are stored with their own fields and
 * read back for the phone's brand whatever its case; a configuration file the server lacks gives a
 * failure, never a prompt.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class NotificationAutoStartRulesTest {

    /**
     * JUnit calls this after every test, whether the test passed or failed.
     */
    @After
    fun resetAppStatics() = AppStatics.reset()

    /**
     * Wires NotificationAutoStartDataSources from the pieces the app uses: the settings DAO, the
     * transient database, the auto-start preferences, a remote source built on the graph's
     * Retrofit, and a token store that reads onboarding preferences lazily. fileName and brand go
     * straight to the resource.
     */
    private fun resource(fileName: String, brand: String): NotificationAutoStartResource {
        val app = RuntimeEnvironment.getApplication()
        // A device always has one; the API header interceptor sends it.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f3c2a1b0e9d8c7a")
        // The cast holds only if the test application's coreComponent is a DependencyGraph; if
        // not, a ClassCastException fails the test before any request is made.
        val graph = (app as BaseApplication).coreComponent as DependencyGraph
        val sources = NotificationAutoStartDataSources(
            app,
            NotificationDependencies(
                NotificationSettingsDatabase.getDatabase(app).notificationSettingsDao(),
                ValdeVanHolder(TransientDatabase.Companion.getDatabase(app) as TransientDatabase_Impl),
                AutoStartSettingsPref(app),
            ),
            NotificationRemoteDataSource(graph.retrofit().create(NotificationSettingsApi::class.java)),
            NotificationTokenStore(Lazy { graph.onboardingPreferences() }),
        )
        return NotificationAutoStartResource(sources, fileName, brand)
    }

    @Test
    fun `the server's prompts are stored and read back for the brand in any case`() = runBlocking {
        // first with a predicate suspends past every Loading value and cancels the flow once the
        // first Success or Failure arrives.
        val first = resource("v1", "OPPO").asFlow().first { it !is Loading }
        // The message carries the failure's exception, so a failed fetch shows its cause and not
        // just a false.
        assertTrue("fetch failed: ${(first as? Failure<*>)?.exception}", first is Success<*>)
        @Suppress("UNCHECKED_CAST")
        val rows = (first as Success<List<NotificationAutoStartEntity>>).data
        // The brand was passed in upper case, yet the stored row's key is lower case; this pins
        // that brand matching ignores case and that each field keeps the server's value.
        assertEquals(
            listOf(
                NotificationAutoStartEntity(
                    "oppo",
                    "Allow auto-launch",
                    "Turn on auto-launch for the app in Settings > App management to get every news alert",
                    "http://localhost/autostart/oppo.png",
                ),
            ),
            rows,
        )
    }

    @Test
    fun `a configuration file the server lacks gives a failure and no prompt`() = runBlocking {
        // The brand is lower case here, but the server has nothing for file v9, so the first
        // settled value must be a Failure.
        val first = resource("v9", "oppo").asFlow().first { it !is Loading }
        assertTrue(first.toString(), first is Failure)
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
