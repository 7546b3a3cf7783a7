/*
 * Checks OnboardingPreferences against the raw onboarding_preferences SharedPreferences file it
 * writes, and checks OnboardingRepository, which reads the same object through a dagger Lazy. Each
 * test writes through the accessors or the repository and reads back either from the raw file or
 * from the accessors. The last test runs OnboardingDoneSyncCoroutine inside a channelFlow and
 * expects the current onboarding flag first, then each change. The file is cleared after every
 * test so no value carries over.
 */
package app.network

import android.app.Application
import android.content.Context
import org.robolectric.RuntimeEnvironment
import dagger.Lazy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Onboarding state kept in the onboarding preferences file (the start and onboarding jobs read
 * it): keys, defaults, the session counter and the change stream of the onboarding flag.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingPreferencesTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val prefs = OnboardingPreferences(app)
    private val repository = OnboardingRepository(Lazy { prefs }, Dispatchers.Unconfined)
    /**
     * Opens the same file by name so the tests can check key names and value types directly,
     * without going through the accessors.
     */
    private val file = app.getSharedPreferences("onboarding_preferences", Context.MODE_PRIVATE)

    @After
    fun clear() {
        // commit finishes the write before it returns, so the file is already empty when the next
        // test starts.
        file.edit().clear().commit()
    }

    @Test
    fun valuesAreStoredUnderTheirLowerCaseKeys() {
        prefs.onBoardingDone = true
        prefs.countryData = "{\"code\":\"IN\"}"
        prefs.sessionCount = 4

        // Key names carry suffixes such as _v2. The count is read back with getLong, so it is
        // stored as a Long.
        assertTrue(file.getBoolean("on_boarding_done_v2", false))
        assertEquals("{\"code\":\"IN\"}", file.getString("country_data", null))
        assertEquals(4L, file.getLong("session_count", 0L))
    }

    @Test
    fun unsetValuesReadTheirDefaultsAndANullRemovesTheKey() {
        assertTrue(prefs.isFirstLaunchDeferred)
        assertFalse(prefs.onBoardingDone)
        assertEquals(0, prefs.isGdprConsentState)

        // Setting a value and then null must remove the key altogether rather than store an empty
        // value.
        prefs.branchReferralLink = "https://link.example/r"
        prefs.branchReferralLink = null

        assertFalse(file.contains("branch_referral_link_v1"))
    }

    @Test
    fun eachSessionAddsOneToTheCount() = runBlocking {
        repository.updateSessionCount()
        repository.updateSessionCount()

        // Two updates starting from nothing give 2, and elapsedTime reads back that stored session
        // count.
        assertEquals(2L, repository.elapsedTime())
    }

    @Test
    fun theLocationUpgradeFlagStaysUntilReset() {
        // With nothing stored, the upgrade flag reads true; the reset stores false.
        assertTrue(repository.isUserUpgradedForLocation())

        repository.resetUserUpgradeStatusForLocation()

        assertFalse(repository.isUserUpgradedForLocation())
    }

    @Test
    fun theOnboardingFlagStreamsItsValueThenItsChanges() = runBlocking {
        // channelFlow gives the coroutine a ProducerScope to send into. take(2) cancels it after
        // the initial value and one change.
        val flags = channelFlow { OnboardingDoneSyncCoroutine(prefs, repository).run(this) }

        // Collection runs in async so the flag can be changed while it waits; the timeout keeps a
        // missed emission from hanging the test.
        val collected = async { withTimeout(5_000) { flags.take(2).toList() } }
        // The listener is added on the store's own thread; wait until it is in.
        withTimeout(5_000) { while (prefs.listeners.isEmpty()) delay(10) }
        // This change is made only after the listener is in place, so it produces the second
        // value, true.
        prefs.onBoardingDone = true

        assertEquals(listOf(false, true), collected.await())
    }
}
