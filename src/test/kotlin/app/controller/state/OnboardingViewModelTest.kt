/*
 * Builds OnboardingViewModel from real use cases over one OnBoardRepository and one
 * OnboardingPreferences, all on Dispatchers.Unconfined, so work the view model starts completes
 * before the next line runs. Each test writes preferences first and builds the view model
 * afterwards, because the first event it publishes is read straight after construction. Results
 * are taken from uiState as an Event's content. The onboarding and video preference files are both
 * cleared after every test.
 */
package app.controller.state

import android.app.Application
import android.content.Context
import app.base.Event
import app.city.CityDataLocalDataSource
import app.city.CountryApi
import app.city.OnBoardRemoteDataSource
import app.city.OnBoardRepository
import app.city.data.CityDataDao
import app.consent.GdprConsentCheckUseCase
import app.consent.GdprConsentSetUseCase
import app.di.providers.FetchWelcomeVideoUseCase
import app.di.providers.IsCountryEligibleUseCase
import app.di.providers.MarkOnBoardingDoneUseCase
import app.di.providers.ObserveOnBoardUseCase
import app.di.providers.ShouldShowOnBoardUseCase
import app.network.OnboardingPreferences
import app.network.OnboardingRepository
import app.pelnovio.MiraRixPrefs
import app.result.Success
import com.valbeto.libraries.core.video.data.source.local.MiraRixPrefsStore
import dagger.Lazy
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import onboarding.OnboardingLocalRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Onboarding asks where the user is, routes a user outside the GDPR countries straight to
 * state selection, offers the consent step otherwise, and closes with or without a call to action.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingViewModelTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val prefs = OnboardingPreferences(app)
    private val onboardingRepository = OnboardingRepository(Lazy { prefs }, Dispatchers.Unconfined)

    /**
     * Any call on these proxies throws, so a test fails if onboarding ever reaches the city
     * database or the country API.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            error("not used: ${m.name}")
        } as T

    private val repository = OnBoardRepository(
        onboardingRepository,
        CityDataLocalDataSource(unused<CityDataDao>()),
        OnBoardRemoteDataSource(unused<CountryApi>()),
        MiraRixPrefsStore(Lazy { MiraRixPrefs(app) }),
    )

    @After
    fun clear() {
        app.getSharedPreferences("onboarding_preferences", Context.MODE_PRIVATE).edit().clear().commit()
        // Both files are cleared with commit(), which writes before returning, so welcome-video
        // data stored in one test cannot reach the next.
        app.getSharedPreferences("video_offering_preferences", Context.MODE_PRIVATE).edit().clear().commit()
    }

    private fun country(gdpr: Boolean) {
        // Only the gdpr flag changes between tests; the other fields stay fixed.
        prefs.countryData =
            """{"countryCode":"DE","regionCode":"BE","countryName":"Germany","countryIconUrl":"","gdpr":$gdpr}"""
    }

    /**
     * Each call makes a fresh view model, so its first event reflects the preferences as they
     * stand at that moment.
     */
    private fun viewModel() = OnboardingViewModel(
        MarkOnBoardingDoneUseCase(repository, Dispatchers.Unconfined),
        ObserveOnBoardUseCase(repository, Dispatchers.Unconfined),
        IsCountryEligibleUseCase(repository, Dispatchers.Unconfined),
        true,
        FetchWelcomeVideoUseCase(repository, Dispatchers.Unconfined),
    )

    /**
     * Returns the content of the latest Event; it throws if uiState holds anything other than an
     * Event.
     */
    private fun OnboardingViewModel.event(): Any? = (uiState.value as Event<*>).content

    @Test
    fun aUserOutsideTheGdprCountriesGoesToStateSelection() {
        country(gdpr = false)

        val vm = viewModel()

        assertEquals(RajyaSelection(false), vm.event())
    }

    @Test
    fun aUserInAGdprCountryIsOfferedConsentUntilItIsGiven() {
        country(gdpr = true)
        // An unanswered GDPR user gets GdprConsentResult(true); once state 1 (granted) is stored,
        // a new view model for the same country yields GdprConsentResult(false).
        assertEquals(GdprConsentResult(true), viewModel().event())

        prefs.isGdprConsentState = 1
        assertEquals(GdprConsentResult(false), viewModel().event())

        // Without a saved country nobody counts as a GDPR user.
        prefs.countryData = null
        assertEquals(RajyaSelection(false), viewModel().event())
    }

    @Test
    fun closingCarriesTheCallToActionAndMarksOnboardingDoneOnlyWhenForced() {
        country(gdpr = false)
        val vm = viewModel()

        vm.emitCloseAction("""{"deeplink":"x"}""", "Onboarding", false)
        // With the force flag false, the call-to-action JSON and its source come back in
        // CloseControllerWithCta, and onboarding stays not done.
        assertEquals(CloseControllerWithCta("Onboarding", """{"deeplink":"x"}"""), vm.event())
        assertFalse(prefs.onBoardingDone)

        vm.emitCloseAction("", null, true)
        // With an empty call to action and the force flag true, the result is a plain
        // CloseController(true), and onBoardingDone is saved.
        assertEquals(CloseController(true), vm.event())
        assertTrue(prefs.onBoardingDone)
    }

    @Test
    fun onboardingIsShownUntilItIsDone() {
        val shouldShow = ShouldShowOnBoardUseCase(repository, Dispatchers.Unconfined)

        // The use case returns Success(true) until onBoardingDone is stored, then Success(false).
        assertEquals(true, (runBlocking { shouldShow(Unit) } as Success).data)
        prefs.onBoardingDone = true
        assertEquals(false, (runBlocking { shouldShow(Unit) } as Success).data)
    }

    @Test
    fun aDeclinedConsentIsStoredAndReadBack() {
        val local = OnboardingLocalRepository(onboardingRepository)
        val set = GdprConsentSetUseCase(local, Dispatchers.Unconfined)
        val declined = GdprConsentCheckUseCase(local, Dispatchers.Unconfined)

        runBlocking { set(false) }
        // A decline is stored as 2 and read back as declined; a later grant overwrites it with 1.
        assertEquals(2, prefs.isGdprConsentState)
        assertEquals(true, (runBlocking { declined(Unit) } as Success).data)

        runBlocking { set(true) }
        assertEquals(1, prefs.isGdprConsentState)
        assertEquals(false, (runBlocking { declined(Unit) } as Success).data)
    }

    @Test
    fun theLastStepPlaysTheStoredWelcomeVideoOrClosesTheFlow() {
        country(gdpr = false)
        val vm = viewModel()

        // No welcome video stored: the flow closes, marking onboarding done when asked to.
        vm.loadOnboardingVideo(true)
        // With no welcome video stored, loadOnboardingVideo(true) closes the flow and saves
        // onBoardingDone.
        assertEquals(CloseController(true), vm.event())
        assertTrue(prefs.onBoardingDone)

        // Once this JSON is stored, only its videoUrl and loadingText reach the OnboardingVideo
        // event; the id and bottom bar are not part of it.
        MiraRixPrefs(app).miraRixData =
            """{"id":"w1","videoUrl":"https://video.example/welcome.mp4","loadingText":"Getting ready","bottomBar":{"title":"t","btnText":"b"}}"""
        vm.loadOnboardingVideo(false)
        assertEquals(OnboardingVideo("https://video.example/welcome.mp4", "Getting ready"), vm.event())
    }
}
