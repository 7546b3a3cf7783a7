/*
 * Drives an immediate in-app update. As soon as the update is ready it is confirmed without asking
 * the user, and a failure is logged at error level before the activity is finished.
 */
package inappupdate

import android.app.Activity
import appupdate.AppUpdater
import com.motorro.appupdatewrapper.AppUpdateView
import timber.log.Timber

/**
 * The main screen's side of an immediate update: the app may not go on without the update, so
 * a failed update closes [activity].
 */
class ImmediateUpdateView(
    private val updater: AppUpdater,
    private val activity: Activity,
) : AppUpdateView {
    override fun updateReady() {
        updater.updateWrapper?.userConfirmedUpdate()
    }

    override fun updateFailed(e: Throwable) {
        Timber.tag("IAU").e(e, "immediate update failed")
        activity.finish()
    }
}
