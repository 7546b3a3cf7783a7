/*
 * Immutable data class of two strings, prev and current, and a nullable section.
 */
package app.screen3

data class ScreenInfo(val prev: String, val current: String, val section: String?)
