/*
 * Gives the analytics connection code a Timber error logger bound to an optional tag.
 */
package analytics.http

import timber.log.Timber

/**
 * The logger of the analytics connection classes, under the given tag.
 */
internal fun logger(tag: String?): TagLogger = TagLogger(tag)

internal class TagLogger(private val tag: String?) {
    /** Logs at error level; the message is built only when a tree is planted. */
    fun e(throwable: Throwable? = null, message: () -> Any?) {
        // With no tree planted the lambda never runs.
        if (Timber.treeCount == 0) return
        val tree = if (tag != null) Timber.tag(tag) else Timber
        // A message that is null or not a CharSequence is logged as empty text; the throwable is
        // still passed on.
        tree.e(throwable, (message() as? CharSequence)?.toString().orEmpty())
    }
}
