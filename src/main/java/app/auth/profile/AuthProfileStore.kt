package app.auth.profile

import app.auth5.AuthServiceHolder
import app.profile.ProfileChangeListener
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
}
