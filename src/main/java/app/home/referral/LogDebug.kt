/*
 * Debug-level Timber line; its output depends on which trees are planted.
 */
package app.home.referral

import timber.log.Timber

/** A debug line of the deep-link and referral use cases. */
internal fun logDebug(message: String) {
    Timber.d(message)
}
