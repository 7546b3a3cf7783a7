/*
 * Implements Logger2 by forwarding every call to Timber's static forest, so levels, tags and tree
 * counts reflect what Timber holds at the moment of the call. plant, uproot and uprootAll change
 * Timber first and only then call LoggerHolder.sync; in the other order, the array fields would
 * copy the old tree list and stay one change behind. logMessage and logError never reach Timber.
 */
package logging

import timber.log.Timber

/**
 * The app's logger: Timber's forest (timber.log.Timber) under the names the code reads. Messages go
 * to every planted tree; with no tree planted nothing is logged, and the lambda forms do not even
 * build their message. forest, dispatcher, root and tree are this logger itself.
 *
 * Plant trees through plant here (not Timber.plant directly), so that the tree arrays that Java code
 * reads as fields (LoggerHolder.trees and its other names, Log.targets) stay in step.
 */
object Logger : Logger2 {

    // The planted trees, as Timber holds them now.
    val trees: Array<Timber.Tree>
        get() = Timber.forest().toTypedArray()

    /**
     * Another name for trees; each read builds a new array.
     */
    val loggers: Array<Timber.Tree>
        get() = trees

    val treeCount: Int
        get() = Timber.treeCount

    val forest: Logger
        get() = this

    val dispatcher: Logger
        get() = this

    val root: Logger
        get() = this

    val tree: Logger
        get() = this

    @JvmStatic
    fun plant(vararg trees: Timber.Tree) {
        Timber.plant(*trees)
        LoggerHolder.sync()
    }

    @JvmStatic
    fun uproot(tree: Timber.Tree) {
        Timber.uproot(tree)
        LoggerHolder.sync()
    }

    @JvmStatic
    fun uprootAll() {
        Timber.uprootAll()
        LoggerHolder.sync()
    }

    override fun log(priority: Int, t: Throwable?, message: String?, vararg args: Any?) {
        Timber.log(priority, t, message, *args)
    }

    // Sets a one-time tag for the next message, as Timber.tag does.
    fun tag(tag: String): Logger {
        // The tag waits for the next log call on this thread; returning this allows chaining, as
        // in tag("X").d("...").
        Timber.tag(tag)
        return this
    }

    fun v(message: String?) = Timber.v(message)

    /**
     * With no tree planted, neither the lambda nor Timber.tag runs, so no tag is left pending for
     * a later message.
     */
    fun v(tag: String? = null, message: () -> String) {
        if (Timber.treeCount > 0) {
            if (tag != null) Timber.tag(tag)
            Timber.v(message())
        }
    }

    /**
     * The same path as v with a null tag, so no tag is applied.
     */
    fun logv(message: () -> String) = v(null, message)

    fun d(message: String?) = Timber.d(message)

    fun d(message: () -> String) {
        if (Timber.treeCount > 0) Timber.d(message())
    }

    fun debug(message: () -> String) = d(message)

    /** A debug line under the tag of [category]. */
    fun debug(category: LogCategory, message: String) {
        // Timber.tag is used and consumed by the d call on the same line, so the tag never carries
        // over to another message.
        if (Timber.treeCount > 0) Timber.tag(category.tag).d(message)
    }

    /** A verbose line under the tag of [category]. */
    fun verbose(category: LogCategory, message: String) {
        if (Timber.treeCount > 0) Timber.tag(category.tag).v(message)
    }

    fun e(message: String?) = Timber.e(message)

    fun e(t: Throwable?, message: String?) = Timber.e(t, message)

    fun extraInfoLog(message: String?) = Timber.i(message)

    // CleverTap-style account logging: the suffix (account id or tag) goes with the message to
    // CleverTap's own log.
    fun logMessage(suffix: String?, message: String?) =
        com.clevertap.android.sdk.Logger.v(suffix, message)

    /**
     * The throwable goes to the CleverTap log with the suffix and message; Timber's trees never
     * see it.
     */
    fun logError(suffix: String?, message: String?, t: Throwable?) =
        com.clevertap.android.sdk.Logger.v(suffix, message, t)
}
