/*
 * Persists a single string in a private SharedPreferences file; getAuthToken returns null until
 * updateSignedToken has written a token.
 */
package j8

import android.content.Context

/**
 * The signed session token: the token that a refresh hands back for a request that carried the
 * signed token itself. Kept in its own preferences file; AuthTokenProvider sends it in place of
 * the profile store's access token while it is not blank.
 */
class SessionStore(context: Context) {
    private val prefs = context.getSharedPreferences("session_credentials", Context.MODE_PRIVATE)

    fun getAuthToken(): String? = prefs.getString(KEY_SIGNED_TOKEN, null)

    fun updateSignedToken(token: String) {
        // apply updates the in-memory preferences at once, so a following getAuthToken already
        // sees the new token while the disk write finishes later.
        prefs.edit().putString(KEY_SIGNED_TOKEN, token).apply()
    }

    private companion object {
        const val KEY_SIGNED_TOKEN = "signed_token"
    }
}
