/*
 * Logger implements the one method by handing its arguments to Timber.log unchanged.
 */
package logging

/**
 * A held logger as the code calls it: log at a priority (android.util.Log levels) with an
 * optional throwable. Logger is the implementation.
 */
interface Logger2 {
    fun log(priority: Int, t: Throwable?, message: String?, vararg args: Any?)
}
