/*
 * Logger.debug and Logger.verbose pass a category's tag to Timber.tag.
 */
package logging

/** The area a log line belongs to; its tag is the one the area's Timber calls use. */
enum class LogCategory(val tag: String) {
    NOTIFICATION("NOTIFICATION"),
}
