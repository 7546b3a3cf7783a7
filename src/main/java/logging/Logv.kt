/*
 * The string forms log at once, the lambda forms check for a planted tree first, and none of them
 * sets a tag.
 */
package logging

/** Verbose log through [Logger]; the lambda form builds its message only when a tree is planted. */
fun logv(message: () -> String) = Logger.logv(message)

fun logv(message: String?) = Logger.v(message)

/**
 * Gives Logger a string logv that does the same as its v.
 */
fun Logger.logv(message: String?) = v(message)

/** Debug log through [Logger]; the message is built only when a tree is planted. */
fun logd(message: () -> String) = Logger.d(message)

/** Warning log; the message is built only when a tree is planted. */
fun logw(message: () -> String) {
    if (timber.log.Timber.treeCount > 0) timber.log.Timber.w(message())
}
