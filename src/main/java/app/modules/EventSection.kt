/*
 * Lists the five app sections, GENERIC first, that API calls and startup metrics are grouped
 * under.
 */
package app.modules

/**
 * The section of the app an API call or a startup metric belongs to; API interfaces name it with
 * app.logging.ModuleBinding.
 */
enum class EventSection {
    GENERIC,
    STARTUP,
    NEWS_FEED,
    NEWS_DETAIL,
    EPAPER,
}
