/*
 * Records how a search started, separately from the query text.
 */
package app.search

/**
 * How a search was started: from the keyboard's search action, from the search button, or with
 * the query of the link that opened the screen.
 */
enum class SearchTrigger {
    KEYBOARD,
    CLICKED,
    WEB,
}
