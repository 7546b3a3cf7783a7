/*
 * Refreshes the configuration in one suspending call and reports the results through a
 * three-argument callback.
 */
package app.userconfig4

/** Source of the user configuration; refresh fetches it and reports the app-update and URL values. */
interface ConsentManager {
    suspend fun refresh(cacheTimeMinute: Int, shouldRefresh: Boolean, actionCallback: (Any?, Any?, Any?) -> Unit)
}
