/*
 * targets is filled when Log is first loaded, as a snapshot separate from LoggerHolder's; v, d and
 * e go through Logger to Timber.
 */
package logging

import timber.log.Timber

/**
 * Short log front over Logger: logger is the Logger, targets the planted trees (kept in step by
 * LoggerHolder.sync).
 */
object Log {

    @JvmField val logger: Logger = Logger

    @JvmField var targets: Array<Timber.Tree> = Timber.forest().toTypedArray()

    fun v(message: String?) = Logger.v(message)

    fun d(message: String?) = Logger.d(message)

    fun e(message: String?) = Logger.e(message)
}
