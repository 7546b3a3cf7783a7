/*
 * Keeps in-app update state between calls: the running update flow, which is set and cleared from
 * outside, and a persistent store of the last cancel time; onUpdateInfo only logs each update
 * check.
 */
package appupdate

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.motorro.appupdatewrapper.AppUpdateWrapper
import com.motorro.appupdatewrapper.TimeCancelledStorage
import com.motorro.appupdatewrapper.UpdateFlowBreaker
import timber.log.Timber
import javax.inject.Inject

/**
 * Holds the running in-app update flow of the main screen and the time the user last cancelled a
 * flexible update (kept in the "in_app_update" preferences).
 */
class AppUpdater @Inject constructor(context: Context) {
    /** The flow started for the current prompt config; null when no update prompt runs. */
    var updateWrapper: AppUpdateWrapper? = null

    /**
     * Built once per instance over private preferences, so the cancel time survives app restarts.
     */
    val cancelledStorage: TimeCancelledStorage =
        TimeCancelledStorage.withPreferences(context.getSharedPreferences("in_app_update", Context.MODE_PRIVATE))

    /**
     * Decides nothing: it logs the update availability, the offered version, and whether the
     * breaker would allow a prompt now.
     */
    fun onUpdateInfo(info: AppUpdateInfo, flowBreaker: UpdateFlowBreaker) {
        Timber.tag("IAU").v(
            "update availability ${info.updateAvailability()}, version ${info.availableVersionCode()}, " +
                "prompt allowed ${flowBreaker.isEnoughTimePassedSinceLatestCancel()}",
        )
    }
}
