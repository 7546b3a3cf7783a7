/*
 * Receives the Branch session-start callback, logs it, and hands the params and error unchanged to
 * a SessionInitListener.
 */
package app.deeplink3

import android.content.Context
import org.json.JSONObject
import java.lang.ref.WeakReference

class SessionInitCallback(
  private val listener: SessionInitListener,
  private val context: Context,
  private val activityRef: WeakReference<*>,
  private val mode: Int
) : io.branch.referral.Branch.BranchReferralInitListener {
  override fun onInitFinished(referringParams: JSONObject?, error: io.branch.referral.BranchError?) =
    onSessionResult(referringParams, error)

  fun onSessionResult(
    result: JSONObject?,
    error: io.branch.referral.BranchError?,
  ) {

    // A mode of 0 labels the log as a first init; any other value labels it as a re-init.
    val logMsg = when (mode) {
      0 -> "branchInitSession"
      else -> "branchReInitSession"
    }
    val logger = timber.log.Timber.Forest
    // Building the message is skipped when no Timber tree is planted; priority 2 is Android's
    // verbose level.
    if (timber.log.Timber.treeCount > 0) {
      logger.log(2, null as Throwable?, "$logMsg $result with error $error ${(context as Any) == activityRef}")
    }

    // The listener is always called, whether or not anything was logged.
    return listener.onInitFinished(result, error)
  }

}
