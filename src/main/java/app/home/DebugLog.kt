/*
 * Sends a debug-level line through Timber; the planted trees decide where it goes.
 */
package app.home

import timber.log.Timber

/** Debug log line of the home screen's startup jobs (EnqueueRewardsRefresh). */
internal fun debugLogD(message: String) {
    Timber.d(message)
}
