/*
 * Exercises AppRatingHolder on real AppRatingPreferences under Robolectric. saveAppRatingData
 * parses the rating JSON, attaches the display unit id, stores it and returns true, unless
 * appRatingShownTime lies within the given window before now; in that case it returns false and
 * stores nothing. getAppRatingData reads back the stored data, or null. The surrounding
 * RatingConfig gives the holder an ApiService that throws on every call and a profile listener
 * that does nothing, so the rating path cannot depend on either.
 */
package rating

import android.app.Application
import api.ApiService
import app.auth.profile.AuthProfileStore
import app.auth4.PreferenceReader
import app.auth5.AuthServiceHolder
import app.base.AppInfo2
import app.network.OnboardingPreferences
import app.prefs.listeners.AuthTokenPrefs
import app.profile.ProfileChangeListener
import app.rating.AppRatingPreferences
import app.rating2.RatingConfig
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
import storage.prefs.PreferencesHolder

/**
 * The in-app rating prompt data: a display unit's rating data is kept with its unit id,
 * but not while the prompt was shown within the validity window.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppRatingHolderTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The tests set appRatingShownTime on this same instance, which the holder reads through
     * appRatingSharedPreferences, so the window check sees the test's value.
     */
    private val prefs = AppRatingPreferences(app)
    private val holder = AppRatingHolder(
        RatingConfig(
            appRatingSharedPreferences = { prefs },
            feedbackHandler = { null },
            authUidProvider = PreferenceReader(
                AuthProfileStore(
                    PreferencesHolder({ AuthTokenPrefs(app) }, OnboardingPreferences(app)),
                    AuthServiceHolder(object : ApiService {
                override suspend fun fetchTrackingData(url: String, requestTime: Long) = error("no network")
                override suspend fun authenticate(request: com.valbeto.libraries.core.network.authentication.data.remotedatasource.AuthApiDTO, type: app.auth4.AuthTokenType) = error("no network")
                override suspend fun authenticate(type: app.auth4.AuthTokenType) = error("no network")
            }),
                ),
                object : ProfileChangeListener {
                    override suspend fun onProfileChanged(lastProfileId: String?, profileId: String) {}
                    override suspend fun onActiveProfileChanged(profileId: String?) {}
                },
            ),
            appInfo = object : AppInfo2 {
                override val versionName = "1.0"
                override val versionCode = 1
                override val channelId = 1
            },
        ),
    )

    /**
     * Besides the fields the assertions read, the JSON carries an unrelated "extra" key, and the
     * save still succeeds with it present.
     */
    private val ratingJson = """{"ratingTitle":"Enjoying the news?","feedbackPage":{"title":"Tell us","subTitle":"What went wrong?","ctaText":"Send"},"belowFiveStar":{"title":"Thanks","ctaText":"Close"},"fiveStar":{"title":"Thank you!","ctaText":"Rate"},"extra":1}"""

    /**
     * Thirty days in milliseconds: 30 × 24 × 60 × 60 × 1000 = 2,592,000,000.
     */
    private val thirtyDays = 2_592_000_000L

    @Test
    fun aDisplayUnitsRatingDataIsKeptWithItsUnitId() = runBlocking {
        // Fresh preferences hold no rating data, so the first read is null.
        assertNull(holder.getAppRatingData())

        assertTrue(holder.saveAppRatingData(ratingJson, "unit-9", thirtyDays))

        val stored = holder.getAppRatingData()!!
        assertEquals("Enjoying the news?", stored.ratingTitle)
        assertEquals("Rate", stored.fiveStar.ctaText)
        assertEquals("unit-9", stored.cleverTapDisplayUnit)
    }

    @Test
    fun nothingIsKeptWhileTheLastPromptIsWithinTheWindow() = runBlocking {
        // A prompt shown one second ago lies inside the thirty-day window, so the save is refused
        // and nothing is stored.
        prefs.appRatingShownTime = System.currentTimeMillis() - 1_000L
        assertFalse(holder.saveAppRatingData(ratingJson, "unit-9", thirtyDays))
        assertNull(holder.getAppRatingData())

        // Now minus the shown time is thirty days plus 1000 ms, which is past the window, so the
        // save is accepted with the new unit id.
        prefs.appRatingShownTime = System.currentTimeMillis() - thirtyDays - 1_000L
        assertTrue(holder.saveAppRatingData(ratingJson, "unit-10", thirtyDays))
        assertEquals("unit-10", holder.getAppRatingData()!!.cleverTapDisplayUnit)
    }
}
