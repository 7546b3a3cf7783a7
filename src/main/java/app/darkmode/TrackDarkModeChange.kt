/*
 * Saves a chosen theme id, then reports the switch to telemetry with a readable label.
 */
package app.darkmode

suspend fun DarkModeViewModel.trackDarkModeChange(darkMode: Int) {
    saveDarkModeUseCase(darkMode)

    // For example, 2 maps to "On" and 3 to "Off"; any other id, such as 1, maps to "System
    // Default".
    val darkModeLabel =
        when (darkMode) {
            2 -> "On"
            3 -> "Off"
            else -> "System Default"
        }
    darkModeTelemetry.track(
        "Dark Mode Switched",
        mapOf(
            "Source" to darkModeTelemetry.screenInfo.prev,
            "Dark Mode" to darkModeLabel,
        ),
        mapOf("Dark Mode" to darkModeLabel),
    )

}
