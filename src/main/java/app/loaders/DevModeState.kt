/*
 * Holds the developer-mode flag and the auth id label that SetDevModeUseCase reads alongside it.
 */
package app.loaders

data class DevModeState(
    val isDevMode: Boolean,
    val authId: String?,
)
