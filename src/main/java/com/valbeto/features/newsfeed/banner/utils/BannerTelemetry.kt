/*
 * Sends feed-banner prompt analytics events through TrackingManager, each with the same base
 * properties: current screen, prompt type, title, category and position. The shown event is sent
 * at most once per instance, while clicked and dismissed events are sent on every call.
 */
package com.valbeto.features.newsfeed.banner.utils

import app.screen3.ScreenInfo
import app.tracking.TrackingManager
import app.tracking.TrackingOptions

class BannerTelemetry(private val screenInfo: ScreenInfo) {

    /**
     * Set on the first sendBannerPromptShownOnce call and never reset, so later calls on this
     * instance send nothing.
     */
    private var bannerShowTracking = false

    private val trackingOptions =
        TrackingOptions(true, true, false, false)

    /**
     * Source is read from screenInfo on each call, so it reflects the screen current at tracking
     * time.
     */
    private fun coreBannerPropertyMap(title: String): Map<String, String> {
        return mapOf(
            "Source" to screenInfo.current,
            "Prompt Type" to "Banner",
            "Prompt Title" to title,
            "Prompt Category" to "Feed Banner",
            "Prompt Position" to "Top",
        )
    }

    fun sendBannerPromptShownOnce(title: String) {
        if (bannerShowTracking) return
        bannerShowTracking = true
        TrackingManager.trackEvent("In-App Prompt Shown", coreBannerPropertyMap(title), trackingOptions)
    }

    fun sendBannerPromptClicked(title: String) {
        TrackingManager.trackEvent("In-App Prompt Clicked", coreBannerPropertyMap(title), trackingOptions)
    }

    fun sendBannerPromptDismissed(title: String) {
        TrackingManager.trackEvent("In-App Prompt Dismissed", coreBannerPropertyMap(title), trackingOptions)
    }
}
