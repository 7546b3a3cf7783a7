// Stand-in for AppUpdateWrapper (com.motorro.appupdatewrapper, not served by any registry): the
// handle of a started in-app update flow, and the two calls that start one.
package com.motorro.appupdatewrapper

import androidx.lifecycle.LifecycleOwner
import com.google.android.play.core.appupdate.AppUpdateManager

interface AppUpdateWrapper {
    /** The user declined the downloaded update. */
    fun userCanceledUpdate()

    /** The user agreed to install the downloaded update. */
    fun userConfirmedUpdate()

    /** Stops the flow; the view hears nothing more. */
    fun cancel()
}

/** Starts a flexible update flow that runs beside the app; [flowBreaker] holds it back after a cancel. */
fun LifecycleOwner.startFlexibleUpdate(
    appUpdateManager: AppUpdateManager,
    view: AppUpdateView,
    flowBreaker: UpdateFlowBreaker,
): AppUpdateWrapper = AppUpdateLifecycleStateMachine(lifecycle, appUpdateManager, view, flowBreaker)

/** Starts an immediate update flow: the app may not go on without the update. */
fun LifecycleOwner.startImmediateUpdate(
    appUpdateManager: AppUpdateManager,
    view: AppUpdateView,
): AppUpdateWrapper = AppUpdateLifecycleStateMachine(lifecycle, appUpdateManager, view, null)
