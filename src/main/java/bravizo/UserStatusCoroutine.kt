package bravizo

import app.result.unwrapOrNull
import app.base.Event

/**
 * A link that asks for no login check goes straight to the subscription check.
 */
internal suspend fun userStatusCoroutine(isLoginCheckRequired:Boolean, viewModel:EpaperCropViewModel) {
    if (!isLoginCheckRequired) {
        viewModel.fetchSubscriptionStatus()
    } else {
        val isVerified = viewModel.getUserLoginStatusUseCase(Unit).unwrapOrNull()
        // A null result from the login use case counts as not verified and posts SuccessState
        // without checking the subscription.
        if (isVerified != true) {
            viewModel.mutableStatus.value = Event(SuccessState.INSTANCE)
        } else {
            viewModel.fetchSubscriptionStatus()
        }
    }
}
