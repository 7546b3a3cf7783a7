/*
 * Supplies the current access token and, as a suspend call, a replacement for an expired one.
 */
package app.auth4

/** Source of the access token that the HTTP client sends, and of a fresh one when it expires. */
interface DaoFactoryHolder {
    fun getAccessToken(): String?

    /** Fetches a new token in place of requestToken; null when none could be had. */
    suspend fun fetchAuthToken(requestToken: String?): String?
}
