/*
 * Drives three use cases over one OnboardingRepository backed by OnboardingPreferences on the test
 * Application. GetOnboardingValueUseCase reads the stored referral link,
 * SetOnboardingCompletedUseCase sets the bottom-sheet shown flag, and ClearOnboardingStateUseCase
 * removes the link and its params. All of them run on Dispatchers.Unconfined, so each call has
 * finished when it returns and the preferences can be checked at once.
 */
package referral.usecases

import android.app.Application
import app.network.OnboardingPreferences
import app.network.OnboardingRepository
import app.result.Success
import dagger.Lazy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The referral link kept from onboarding: read back, marked as shown, cleared. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReferralOnboardingUseCasesTest {

    private val prefs = OnboardingPreferences(RuntimeEnvironment.getApplication())
    /**
     * The Lazy hands out the same prefs object the test writes to, so the values set on prefs are
     * the ones the use cases read.
     */
    private val repository = OnboardingRepository(Lazy { prefs }, Dispatchers.Unconfined)

    @Test
    fun storedReferralLinkIsReadBackShownOnceAndCleared() = runBlocking {
        prefs.branchReferralLink = "https://example.app.link/ref42"
        prefs.branchReferralParam = "{\"referrer\":\"42\"}"

        val read = GetOnboardingValueUseCase(repository, Dispatchers.Unconfined)(Unit)
        assertEquals(OnboardingValueResult("https://example.app.link/ref42"), (read as Success).data)

        assertFalse(prefs.isBranchReferralBottomSheetShown)
        SetOnboardingCompletedUseCase(repository, Dispatchers.Unconfined)(Unit)
        assertTrue(prefs.isBranchReferralBottomSheetShown)

        ClearOnboardingStateUseCase(repository, Dispatchers.Unconfined)(Unit)
        assertNull(prefs.branchReferralLink)
        assertNull(prefs.branchReferralParam)
        val after = GetOnboardingValueUseCase(repository, Dispatchers.Unconfined)(Unit)
        // After clearing, the read still succeeds, and only its branchLink is null.
        assertNull((after as Success).data.branchLink)
        // clearing the link does not reset the shown flag
        assertTrue(prefs.isBranchReferralBottomSheetShown)
    }
}
