/*
 * Names the two token kinds a request tag can choose between.
 */
package app.auth4

/**
 * The token a request carries, read from its tag: ACCESS_TOKEN (the default for an untagged
 * request) gets the token header added, REFRESH_TOKEN is sent as it is.
 */
enum class AuthTokenType {
    ACCESS_TOKEN,
    REFRESH_TOKEN,
}
