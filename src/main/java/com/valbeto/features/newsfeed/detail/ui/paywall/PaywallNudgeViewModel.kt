/*
 * Passes paywall nudge shown and interaction events to SubscriptionTelemetry and keeps no state of
 * its own. The dialog calls the shown method when its view is created and the interaction method
 * on each button click.
 */
package com.valbeto.features.newsfeed.detail.ui.paywall

import androidx.lifecycle.ViewModel
import app.subscription7.SubscriptionTelemetry

class PaywallNudgeViewModel(
    private val subscriptionTelemetry: SubscriptionTelemetry,
) : ViewModel() {

    fun trackSubscriptionMeterNudgeShown(
        consumedCount: String?,
        bannerText: String?,
        buttonText: String?,
    ) {
        subscriptionTelemetry.trackMeterNudgeShown(consumedCount, bannerText, buttonText)
    }

    fun trackSubscriptionMeterNudgeInteracted(
        consumedCount: String?,
        bannerText: String?,
        buttonText: Long?,
        buttonName: String?,
    ) {
        // Kotlin's toString on a null Long? gives the text "null", so telemetry always receives a
        // string here.
        subscriptionTelemetry.trackMeterNudgeInteracted(consumedCount, bannerText, buttonText.toString(), buttonName)
    }
}
