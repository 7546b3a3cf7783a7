/*
 * A crop UI state carrying the type string of an expired subscription.
 */
package bravizo

data class ShowSubscriptionExpire(val type: String) : CropUiState()
