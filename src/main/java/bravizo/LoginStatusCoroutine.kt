/*
 * Delegates to the view model's subscription status fetch within the caller's coroutine.
 */
package bravizo

internal suspend fun loginStatusCoroutine(viewModel: EpaperCropViewModel) {
    viewModel.fetchSubscriptionStatus()
}
