/*
 * Successful cancellation outcome wrapping the returned data; it prints as Success.
 */
package app.subscription.ui

import com.valbeto.features.subscription.data.dataSource.remote.CancelSubscription

data class SuccessResult(val data: CancelSubscription) : CancelSubscriptionResult() {
  override fun toString(): String = "Success(data=$data)"
}
