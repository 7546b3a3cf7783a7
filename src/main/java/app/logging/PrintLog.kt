/*
 * Logs a message at debug level through Timber.
 */
package app.logging

import timber.log.Timber

/**
 * Debug log line of the feed holders (goes to the planted Timber trees; none is planted in release).
 */
fun printLog(message: String) {
    Timber.d(message)
}
