/*
 * Holds the tag values that choose whether a request gets the default headers.
 */
package app.auth4

/**
 * Which default headers a request gets, read from its tag: ALL (the default for an untagged
 * request) or NONE.
 */
enum class HeaderType {
    ALL,
    NONE,
}
