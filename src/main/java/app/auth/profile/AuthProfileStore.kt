package app.auth.profile

import app.auth5.AuthServiceHolder
import app.profile.ProfileChangeListener
import app.prefs.listeners.AuthTokenPrefs
import com.valbeto.libraries.core.network.authentication.models.CountryData
import storage.prefs.PreferencesHolder

/**
 * Stores the current profile ids in the preferences and informs the
 * registered [ProfileChangeListener]s about changes.
 */
class AuthProfileStore(
    val authLocalDataSource: PreferencesHolder,
    val authRemoteDataSource: AuthServiceHolder,
) {
    val listeners = ArrayList<ProfileChangeListener>()

    /**
     * Stores the new id first, then tells listeners only when it differs from the previous one.
     */
    suspend fun notifyProfileChanged(profileId: String) {
        val lastProfileId = authLocalDataSource.encryptedPrefs.get().userProfileId
        authLocalDataSource.encryptedPrefs.get().userProfileId = profileId
        if (lastProfileId == profileId) return
        listeners.forEach { it.onProfileChanged(lastProfileId, profileId) }
    }


    /**
     * Listeners are notified on every call, even when the id is unchanged or null.
     */
    suspend fun setActiveProfileId(profileId: String?) {
        authLocalDataSource.encryptedPrefs.get().uid = profileId
        listeners.forEach { it.onActiveProfileChanged(profileId) }
    }

    /** The stored tokens and ids (authToken, refreshToken, uid, userProfileId) as they stand now. */
    fun isLoggedIn(): AuthTokenPrefs = authLocalDataSource.encryptedPrefs.get()

    fun updateAccessToken(authToken: String?) {
        authLocalDataSource.encryptedPrefs.get().authToken = authToken
    }

    fun storeUserData(userId: String?) {
        authLocalDataSource.encryptedPrefs.get().uid = userId
    }

    fun updateRefreshToken(refreshToken: String?) {
        authLocalDataSource.encryptedPrefs.get().refreshToken = refreshToken
    }

    /** A response without a country leaves the stored one as it is. */
    fun updateCountry(country: CountryData?) {
        country?.let { authLocalDataSource.updateCountry(it) }
    }
}
