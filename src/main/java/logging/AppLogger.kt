/*
 * Every member is in the companion and marked @JvmStatic, so Java code calls AppLogger.debug(...)
 * without an instance. The instance only carries debugLevel and kind, and nothing in this class
 * reads them.
 */
package logging

import timber.log.Timber

/**
 * Logger of an analytics account config (built from the config's debug level; kind is the variant
 * number the code passes with it). Its messages go to CleverTap's own log
 * (com.clevertap.android.sdk.Logger), which honours the SDK debug level; forest, trees and
 * log(priority, ...) are the app's Logger.
 */
class AppLogger(@JvmField val debugLevel: Int, @JvmField val kind: Int) {

    companion object {
        @JvmStatic
        val forest: Logger
            get() = Logger

        /**
         * Each read builds a new array from Timber, so changing its elements plants or uproots
         * nothing.
         */
        @JvmStatic
        val trees: Array<Timber.Tree>
            get() = Logger.trees

        /**
         * When args are given, Timber uses message as a format string for them.
         */
        @JvmStatic
        fun log(priority: Int, t: Throwable?, message: String?, vararg args: Any?) =
            Logger.log(priority, t, message, *args)

        /**
         * log with a suffix and verbose make the same call.
         */
        @JvmStatic
        fun log(suffix: String?, message: String?) = com.clevertap.android.sdk.Logger.v(suffix, message)

        @JvmStatic
        fun verbose(suffix: String?, message: String?) = com.clevertap.android.sdk.Logger.v(suffix, message)

        @JvmStatic
        fun debug(suffix: String?, message: String?) = com.clevertap.android.sdk.Logger.d(suffix, message)

        @JvmStatic
        fun d(suffix: String?, message: String?) = com.clevertap.android.sdk.Logger.d(suffix, message)

        @JvmStatic
        fun info(message: String?) = com.clevertap.android.sdk.Logger.i(message)

        @JvmStatic
        fun warn(message: String?) = com.clevertap.android.sdk.Logger.i(message)

        @JvmStatic
        fun error(message: String?) = com.clevertap.android.sdk.Logger.v(message)

        @JvmStatic
        fun error(message: String?, t: Throwable?) = com.clevertap.android.sdk.Logger.v(message, t)
    }
}
