/*
 * Back-press callback, enabled from construction, that replaces the default back action: it calls
 * the intro fragment's closeWithResult with the key subscription_detail_intro_close.
 */
package epaper.subscription.intro

import androidx.activity.OnBackPressedCallback
import com.valbeto.epaper.subscription.ui.EpaperDetailSubscriptionIntroFragment

/**
 * Back on the edition link's subscription intro closes it with the close result (the role of the
 * merged back-press callback, kind 14).
 */
class DetailIntroBackPressedCallback(private val fragment: EpaperDetailSubscriptionIntroFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.closeWithResult("subscription_detail_intro_close")
    }
}
