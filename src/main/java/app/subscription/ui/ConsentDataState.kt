/*
 * Notifier state carrying loaded cancellation data; its toString prints the shorter name
 * ConsentData.
 */
package app.subscription.ui

import com.valbeto.features.subscription.data.dataSource.remote.CancelSubscriptionData

data class ConsentDataState(val cancelSubscriptionData: CancelSubscriptionData) : Notifier() {
  override fun toString(): String = "ConsentData(cancelSubscriptionData=$cancelSubscriptionData)"
}
