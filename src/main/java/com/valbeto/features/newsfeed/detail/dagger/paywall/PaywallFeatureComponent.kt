package com.valbeto.features.newsfeed.detail.dagger.paywall

import com.valbeto.features.newsfeed.detail.ui.paywall.PaywallNudgeDialogFragment

/** The graph of the paywall nudge dialog; DaggerPaywallFeatureComponent builds it and injects the fragment. */
interface PaywallFeatureComponent {
    /**
     * The only entry point of the paywall graph; calling inject fills the nudge dialog's injected
     * members.
     */
    fun inject(fragment: PaywallNudgeDialogFragment)
}
