/*
 * Mirrors Timber's tree list into plain array fields that Java code reads without a call. Before
 * the first sync, every field holds the snapshot taken when this object was loaded. After each
 * sync, all eight arrays and Log.targets hold one shared array instance. Assigning one of the
 * fields replaces only that field.
 */
package logging

import timber.log.Timber

/**
 * Holds the app's logger (Logger, Timber's forest) and the array of planted trees that code checks
 * before it builds a message. logger and its other names are the Logger; trees and its other names
 * are the planted trees, refreshed by Logger.plant/uproot/uprootAll.
 */
object LoggerHolder {

    @JvmField val logger: Logger = Logger
    @JvmField val instance: Logger = Logger
    @JvmField val forest: Logger = Logger
    @JvmField val shared: Logger = Logger
    @JvmField val bridge: Logger = Logger
    @JvmField val tree: Logger = Logger
    @JvmField val root: Logger = Logger

    @JvmField var trees: Array<Timber.Tree> = Timber.forest().toTypedArray()
    @JvmField var loggers: Array<Timber.Tree> = trees
    @JvmField var outputs: Array<Timber.Tree> = trees
    @JvmField var targets: Array<Timber.Tree> = trees
    @JvmField var sinks: Array<Timber.Tree> = trees
    @JvmField var delegates: Array<Timber.Tree> = trees
    @JvmField var handlers: Array<Timber.Tree> = trees
    @JvmField var tags: Array<Timber.Tree> = trees

    // Copies Timber's current trees into every array field (here and in Log).
    @JvmStatic
    fun sync() {
        // One array is built and shared by every field, so the fields stay identical after each
        // sync.
        val current = Timber.forest().toTypedArray()
        trees = current
        loggers = current
        outputs = current
        targets = current
        sinks = current
        delegates = current
        handlers = current
        tags = current
        // Log keeps its own targets field, so it is replaced here as well.
        Log.targets = current
    }

    fun v(message: String?) = Logger.v(message)

    fun v(tag: String? = null, message: () -> String) = Logger.v(tag, message)

    fun d(message: String?) = Logger.d(message)

    fun d(message: () -> String) = Logger.d(message)

    fun e(message: String?) = Logger.e(message)

    // Logs at verbose level.
    fun log(message: String?) = Logger.v(message)
}
