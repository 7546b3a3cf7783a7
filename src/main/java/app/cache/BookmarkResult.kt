/*
 * Has four toggle outcomes plus companion aliases. Each alias is the very same enum constant, so
 * == and when checks against an alias match the constant it names.
 */
package app.cache

/**
 * Outcome of a bookmark toggle. The other names that the screens compare against stand for the
 * same outcomes: NOT_LOGGED_IN, FAILURE_NOT_LOGGED_IN and ErrorNotAuthenticated are
 * USER_NOT_LOGGED_IN; FAILURE_BOOKMARK_TOOLTIP and ErrorNoInternet are NO_INTERNET.
 */
enum class BookmarkResult {
    SUCCESS,
    USER_NOT_LOGGED_IN,
    NO_INTERNET,
    SAME_STATE_REQUEST;

    companion object {
        /**
         * JvmField exposes each alias to Java as a static field.
         */
        @JvmField
        val NOT_LOGGED_IN = USER_NOT_LOGGED_IN

        @JvmField
        val FAILURE_NOT_LOGGED_IN = USER_NOT_LOGGED_IN

        @JvmField
        val ErrorNotAuthenticated = USER_NOT_LOGGED_IN

        @JvmField
        val FAILURE_BOOKMARK_TOOLTIP = NO_INTERNET

        @JvmField
        val ErrorNoInternet = NO_INTERNET
    }
}
