package app.home

import app.inbox.InboxCallback
import org.json.JSONObject

/**
 * Runs two deeplink handlers in order, then resets [HomeViewModel.sessionActive]:
 *
 * 1. [HomeViewModel.handleDeferredDeeplink]
 * 2. [HomeViewModel.handleReferralDeeplink]
 */
internal suspend fun HomeViewModel.refreshConfigJob(
    cleverTapResponse: JSONObject,
    callback: InboxCallback,
    flag: Boolean
) {
    // Both handlers receive identical arguments; the referral handler runs only after the deferred
    // one returns.
    handleDeferredDeeplink(cleverTapResponse, callback, flag)
    handleReferralDeeplink(cleverTapResponse, callback, flag)
    // Reset after both handlers, including when neither acted.
    sessionActive = false
}
