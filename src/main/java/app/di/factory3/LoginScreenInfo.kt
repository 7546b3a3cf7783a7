/*
 * Bundles a ScreenInfo with a login source string as one value.
 */
package app.di.factory3

import app.screen3.ScreenInfo

data class LoginScreenInfo(
    val screenInfo: ScreenInfo,
    val loginSource: String
)
