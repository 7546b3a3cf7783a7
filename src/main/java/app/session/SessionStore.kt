package app.session

import app.profile.ProfileChangeListener

/**
 * The session's view of the signed-in profile: told by the auth profile store (through
 * app.auth4.PreferenceReader) when the stored or the active profile id changes, it keeps both ids.
 */
class SessionStore : ProfileChangeListener {

    @Volatile
    var profileId: String? = null
        private set

    @Volatile
    var activeProfileId: String? = null
        private set

    override suspend fun onProfileChanged(lastProfileId: String?, profileId: String) {
        this.profileId = profileId
    }

    override suspend fun onActiveProfileChanged(profileId: String?) {
        activeProfileId = profileId
    }
}
