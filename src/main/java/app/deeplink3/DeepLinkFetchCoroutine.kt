/*
 * Resolves one link into referring parameters by running BranchLinkDataUseCase and folding its
 * outcome into a ReferringParamsResult, logging failures instead of throwing them.
 */
package app.deeplink3

import android.content.Context
import app.result.Failure
import app.result.Success
import app.deeplink3.BranchLinkDataUseCase
import app.branch.BranchSdk as DeepLinkConfig
import tracking.TrackingUtils

class DeepLinkFetchCoroutine(
  private val context: Context,
  private val dispatcher: kotlinx.coroutines.CoroutineDispatcher,
  private val link: String
) {
  suspend fun fetch(): ReferringParamsResult {
    // The use case is built anew on each call from the context, the configured branchKey and the
    // dispatcher, then invoked with the link.
    val result = BranchLinkDataUseCase(context, DeepLinkConfig.branchKey, dispatcher)(link)
    return when (result) {
      is Success -> ReferringParamsResult(result.data, null, false)
      is Failure -> {
        // A failure is reported to tracking and becomes a result with every field empty, so
        // callers see null params rather than an exception.
        TrackingUtils.logException("deeplink_exception", result.message, result.exception)
        ReferringParamsResult(null, null, false)
      }
      else -> throw IllegalStateException()
    }
  }

}
