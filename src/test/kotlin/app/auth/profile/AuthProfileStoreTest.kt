/*
 * Builds AuthProfileStore on real AuthTokenPrefs, with an ApiService whose every call fails. A
 * recording listener is handed to PreferenceReader together with the store. Each test then drives
 * the store directly and compares the recorded events and the reader's ids.
 */
package app.auth.profile

import android.app.Application
import api.ApiService
import app.auth4.PreferenceReader
import app.auth5.AuthServiceHolder
import app.network.OnboardingPreferences
import app.prefs.listeners.AuthTokenPrefs
import app.profile.ProfileChangeListener
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import storage.prefs.PreferencesHolder

/**
 * The signed-in user's ids: the active profile id is what PreferenceReader hands out
 * as the user's id; profile listeners hear of a new profile id only when it changes, and of the
 * active profile on every call.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthProfileStoreTest {

    /**
     * Each callback is recorded as a string, so both order and arguments can be compared as one
     * list.
     */
    private class Recorder : ProfileChangeListener {
        val events = mutableListOf<String>()

        override suspend fun onProfileChanged(lastProfileId: String?, profileId: String) {
            events += "profile $lastProfileId -> $profileId"
        }

        override suspend fun onActiveProfileChanged(profileId: String?) {
            events += "active $profileId"
        }
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    private val prefs = AuthTokenPrefs(app)
    private val store = AuthProfileStore(
        PreferencesHolder({ prefs }, OnboardingPreferences(app)),
        AuthServiceHolder(object : ApiService {
            // Every network call throws, so a test that reached the network would fail.
            override suspend fun fetchTrackingData(url: String, requestTime: Long) = error("no network")
            override suspend fun authenticate(request: com.valbeto.libraries.core.network.authentication.data.remotedatasource.AuthApiDTO, type: app.auth4.AuthTokenType) = error("no network")
            override suspend fun authenticate(type: app.auth4.AuthTokenType) = error("no network")
        }),
    )
    private val recorder = Recorder()
    /**
     * The recorder is passed only to this reader, so every recorded event came through it.
     */
    private val reader = PreferenceReader(store, recorder)

    @Test
    fun theActiveProfileIsTheUsersIdAndEveryCallIsHeard() = runBlocking {
        // No active profile has been set yet, so the label is null.
        assertNull(reader.getLabel())

        store.setActiveProfileId("u-7")
        store.setActiveProfileId("u-7")

        // getLabel, getUid and getUserId all return the same active profile id.
        assertEquals("u-7", reader.getLabel())
        assertEquals("u-7", reader.getUid())
        assertEquals("u-7", reader.getUserId())
        assertEquals(listOf("active u-7", "active u-7"), recorder.events)
    }

    @Test
    fun aProfileIdIsStoredButHeardOfOnlyWhenItChanges() = runBlocking {
        store.notifyProfileChanged("p-1")
        // The repeated p-1 is stored but sends no event. The next call then reports p-1 as the
        // previous id.
        store.notifyProfileChanged("p-1")
        store.notifyProfileChanged("p-2")

        // The preference holds the last id that was passed in.
        assertEquals("p-2", prefs.userProfileId)
        assertEquals(listOf("profile null -> p-1", "profile p-1 -> p-2"), recorder.events)
        // the user's id is the active profile, not the stored profile id
        assertNull(reader.getLabel())
    }
}
