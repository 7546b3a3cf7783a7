/*
 * Checks NotificationTokenStore over the notification_preferences file. Saving a token returns the
 * token just saved together with the one it replaced. The server-registered flag is written both
 * to that file and to the OnboardingPreferences passed in through a dagger Lazy.
 * NotificationPrefDataSource keeps one instance per process, so each test must start from a
 * cleared instance.
 */
package app.notification3

import android.app.Application
import app.network.OnboardingPreferences
import dagger.Lazy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Push: the device's push token is kept in the notification preferences; saving a new
 * token reports the previous one so it can be replaced on the server, and the server-registered
 * flag is mirrored into the onboarding preferences that the start checks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationTokenStoreTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun freshStore() {
        // Without this reset, a data source built during an earlier test would be reused here.
        NotificationPrefDataSource.instance = null
    }

    @Test
    fun savingATokenReportsThePreviousOne() {
        // A token that was never saved reads back as null, so the first save reports no old token.
        assertNull(NotificationTokenStore.getNotificationToken(app))

        val first = NotificationTokenStore.saveNotificationToken(app, "token-1")
        val second = NotificationTokenStore.saveNotificationToken(app, "token-2")

        assertNull(first.oldToken)
        assertEquals("token-1", second.oldToken)
        assertEquals("token-2", second.fcmToken)
        assertEquals("token-2", NotificationTokenStore.getNotificationToken(app))
        // The latest token is stored under the notification_token key of the
        // notification_preferences file.
        assertEquals("token-2", app.getSharedPreferences("notification_preferences", 0).getString("notification_token", null))
    }

    @Test
    fun theRegisteredFlagIsMirroredIntoTheOnboardingPreferences() {
        val onboarding = OnboardingPreferences(app)
        val store = NotificationTokenStore(Lazy { onboarding })

        store.setTokenRegisteredOnServer(app, true)
        assertTrue(onboarding.isTokenRegisteredOnServer)
        assertTrue(app.getSharedPreferences("notification_preferences", 0).getBoolean("notification_token_registered", false))

        // Clearing the flag must also reach the onboarding copy, not only setting it.
        store.setTokenRegisteredOnServer(app, false)
        assertFalse(onboarding.isTokenRegisteredOnServer)
    }

    @Test
    fun theDataSourceIsBuiltOncePerProcess() {
        // Both calls return the same object while instance is not cleared.
        assertSame(NotificationPrefDataSource.getDataSource(app), NotificationPrefDataSource.getDataSource(app))
    }
}
