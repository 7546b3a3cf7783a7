/*
 * Pairs a ScreenInfo with a login source string as an immutable value.
 */
package app.login4

import app.screen3.ScreenInfo

data class LoginScreenInfo(
    val screenInfo: ScreenInfo,
    val loginSource: String,
)
