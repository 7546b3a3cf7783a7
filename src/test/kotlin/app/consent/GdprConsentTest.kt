/*
 * Wires the real onboarding preferences, repositories and consent use cases on Robolectric's
 * application, all on Dispatchers.Unconfined, so every suspend call finishes on the calling thread
 * inside runBlocking. The tests write the saved country JSON straight into OnboardingPreferences
 * and then read consent back through OnBoardRepository and the two use cases, which all share that
 * one prefs instance. The onboarding preferences file is cleared after each test, so stored
 * consent never carries over.
 */
package app.consent

import android.app.Application
import android.content.Context
import app.city.CityDataLocalDataSource
import app.city.CountryApi
import app.city.OnBoardRemoteDataSource
import app.city.OnBoardRepository
import app.city.data.CityDataDao
import app.network.OnboardingPreferences
import app.network.OnboardingRepository
import app.pelnovio.MiraRixPrefs
import app.result.Success
import com.valbeto.libraries.core.video.data.source.local.MiraRixPrefsStore
import dagger.Lazy
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import onboarding.OnboardingLocalRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A user whose saved country is a GDPR country is asked for consent, and the answer is
 * kept in the onboarding preferences; only a declined consent counts as declined.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GdprConsentTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val prefs = OnboardingPreferences(app)
    private val onboarding = OnboardingRepository(Lazy { prefs }, Dispatchers.Unconfined)
    private val consent = OnboardingLocalRepository(onboarding)
    private val setConsent = GdprConsentSetUseCase(consent, Dispatchers.Unconfined)
    private val isDeclined = GdprConsentCheckUseCase(consent, Dispatchers.Unconfined)

    /**
     * Makes a JDK dynamic proxy of the interface that throws on any call, so the city and country
     * sources fail loudly if the consent checks ever reach them.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            error("not expected: ${m.name}")
        } as T

    private val onBoard = OnBoardRepository(
        onboarding,
        CityDataLocalDataSource(unused<CityDataDao>()),
        OnBoardRemoteDataSource(unused<CountryApi>()),
        MiraRixPrefsStore(Lazy { MiraRixPrefs(app) }),
    )

    @After
    fun clear() {
        // commit() writes before returning, so the file is already empty when the next test
        // creates its prefs.
        app.getSharedPreferences("onboarding_preferences", Context.MODE_PRIVATE).edit().clear().commit()
    }

    /**
     * Only the gdpr flag varies; the other fields just make the JSON a complete country record.
     */
    private fun country(gdpr: Boolean) =
        """{"countryCode":"DE","regionCode":"EU","countryName":"Germany","countryIconUrl":"https://img.example/de.png","gdpr":$gdpr}"""

    @Test
    fun aGdprCountryAsksForConsentAndADeclineIsKept() = runBlocking {
        prefs.countryData = country(gdpr = true)
        // single() requires exactly one emission, so a flow that emits nothing or more than once
        // fails here as well.
        val asks = onBoard.observeOnboarding().single() as Success<Boolean>
        assertTrue(asks.data)

        setConsent(false)

        // A decline is stored as state 2, which the check use case reads back as declined.
        assertEquals(2, onBoard.gdprConsentState())
        assertEquals(true, (isDeclined(Unit) as Success<Boolean>).data)
    }

    @Test
    fun grantedOrUnsetConsentIsNotDeclined() = runBlocking {
        // With no consent stored at all, the check still reports not declined.
        assertEquals(false, (isDeclined(Unit) as Success<Boolean>).data)

        setConsent(true)

        // A grant is stored as state 1, which is also not declined.
        assertEquals(1, prefs.isGdprConsentState)
        assertEquals(false, (isDeclined(Unit) as Success<Boolean>).data)
    }

    @Test
    fun noConsentIsAskedOutsideGdprCountriesOrWithoutACountry() = runBlocking {
        // With no saved country the flow emits false, the same as for a country whose gdpr flag is
        // false.
        assertEquals(false, (onBoard.observeOnboarding().single() as Success<Boolean>).data)

        prefs.countryData = country(gdpr = false)

        assertEquals(false, (onBoard.observeOnboarding().single() as Success<Boolean>).data)
    }
}
