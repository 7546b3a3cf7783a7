/*
 * Checks whether the user is logged in. If so, it refreshes the banner with true; otherwise it
 * hides the banner and resets its state to Init.
 */
package app.features

import app.base.Event
import app.facebook.FacebookSdkUtils

class AdFlagCheckCoroutine(private val viewModel: LoginViewModel) {
    suspend fun execute() {
        val resultGetUserLoggedIn = viewModel.getUserLoggedInUseCase.invoke(Unit)
        // A null unwrapped result is treated as logged out.
        val isLoggedIn = FacebookSdkUtils.unwrapOrNull(resultGetUserLoggedIn) ?: false
        if (isLoggedIn) {
            viewModel.refreshBanner(true)
        } else {
            viewModel.bannerVisible = false
            viewModel.mutableBannerState.setValue(Event(BannerState.Init))
        }
    }
}
