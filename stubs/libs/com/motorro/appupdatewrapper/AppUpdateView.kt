// Stand-in for AppUpdateWrapper's AppUpdateView (com.motorro.appupdatewrapper, not served by any
// registry): the screen side of an in-app update flow, told by the wrapper what the flow reached.
package com.motorro.appupdatewrapper

interface AppUpdateView {
    /** The update is being checked. */
    fun updateChecking() = Unit

    /** A flexible update is downloaded; the view asks the user to restart (userConfirmedUpdate). */
    fun updateReady()

    /** The install screen is up; the app restarts if the update succeeds. */
    fun updateInstallUiVisible() = Unit

    /** No update is due, or the flow ended. */
    fun updateComplete() = Unit

    /** A critical error: an immediate update could not be made. */
    fun updateFailed(e: Throwable)

    /** An error that the app can live with (a flexible update failed). */
    fun nonCriticalUpdateError(e: Throwable) = Unit
}
