/*
 * Keeps the auth and refresh tokens, uid and user profile id as read-write nullable strings in the
 * SharedPrefFiles.ENCRYPTED preference file, each with a null default.
 */
package app.prefs.listeners

import android.app.Application

class AuthTokenPrefs(application: Application) : SharedPrefsStore(application, SharedPrefFiles.ENCRYPTED) {
    var authToken: String? by stringPref(AuthTokenKey.AUTH_TOKEN, null)
    var refreshToken: String? by stringPref(AuthTokenKey.REFRESH_TOKEN, null)
    var uid: String? by stringPref(AuthTokenKey.UID, null)
    var userProfileId: String? by stringPref(AuthTokenKey.USER_PROFILE_ID, null)
}
