/*
 * Both callbacks suspend, so they must be called from a coroutine; the new stored id is never
 * null, while the active id may be.
 */
package app.profile

/**
 * Told by app.auth.profile.AuthProfileStore when the stored profile id or the active profile id
 * changes; registered through app.auth4.PreferenceReader.
 */
interface ProfileChangeListener {
    suspend fun onProfileChanged(lastProfileId: String?, profileId: String)

    suspend fun onActiveProfileChanged(profileId: String?)
}
