/*
 * Two top-level helpers that follow one pattern: check for a planted tree, set the optional tag,
 * then log.
 */
package logging

import timber.log.Timber

/**
 * Debug log with an optional tag; the message is built only when a tree is planted.
 */
fun logD(logTag: String? = null, message: () -> String) {
    if (Timber.treeCount > 0) {
        // Timber applies this tag to the next message only, so it is set just before that call.
        if (logTag != null) Timber.tag(logTag)
        Timber.d(message())
    }
}

/**
 * Verbose log with an optional tag; the message is built only when a tree is planted.
 */
fun logV(logTag: String? = null, message: () -> String) {
    if (Timber.treeCount > 0) {
        if (logTag != null) Timber.tag(logTag)
        Timber.v(message())
    }
}
