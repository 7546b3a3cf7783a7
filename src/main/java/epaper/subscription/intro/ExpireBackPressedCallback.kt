/*
 * Enabled from construction, so while registered it takes every back press and calls
 * closeWithResult with subscription_expire_close instead of letting back pop the screen directly.
 */
package epaper.subscription.intro

import androidx.activity.OnBackPressedCallback
import com.valbeto.epaper.subscription.ui.EpaperSubscriptionExpireFragment

/**
 * Back on the e-paper subscription-expiry screen closes it with the close result (the role of the
 * merged back-press callback, kind 15).
 */
class ExpireBackPressedCallback(private val fragment: EpaperSubscriptionExpireFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.closeWithResult("subscription_expire_close")
    }
}
