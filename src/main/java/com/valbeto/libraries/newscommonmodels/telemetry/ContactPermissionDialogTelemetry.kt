/*
 * Reports three stages of the contact sync permission pop-up (shown, CTA clicked and dismissed)
 * through a private track helper that always applies this class's fixed options. Every event
 * merges one shared core property map with the prompt title, and only the click event adds the
 * CTA.
 */
package com.valbeto.libraries.newscommonmodels.telemetry

import app.screen3.ScreenInfo
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import tracking.TrackingUtils

class ContactPermissionDialogTelemetry(
    screenInfo: ScreenInfo,
) {
    private val trackingOptions =
        TrackingOptions(
            firebase = true,
            cleverTap = true,
            mixpanel = false,
        )

    /**
     * Built once at construction, so Source holds the value screenInfo.current returned at that
     * moment; the constructor parameter is not kept as a field, and nothing later rebuilds this
     * map.
     */
    private val promptCorePropertyMap =
        mapOf(
            "Source" to screenInfo.current,
            "Prompt Type" to "Pop-Up",
            "Prompt Category" to "Contact Sync Permission",
            "Prompt Position" to "Middle",
        )

    /**
     * This helper has no options parameter, so every event from this class goes out with
     * trackingOptions.
     */
    private fun track(
        eventName: String,
        properties: Map<String, Any?>,
        userProperties: Map<String, Any?>? = null,
        jsonUserProperties: Map<String, Any?>? = null,
        intProperties: Map<String, Int>? = null,
    ) {
        TrackingUtils.sendTracking(
            trackingManager = TrackingManager,
            eventName = eventName,
            properties = properties,
            intProperties = intProperties,
            userProperties = userProperties,
            jsonUserProperties = jsonUserProperties,
            options = trackingOptions,
        )
    }

    fun trackPromptCTAClicked(
        promptTitle: String?,
        cta: String?,
    ) {
        // Adding two maps keeps the core entries and appends the right-hand ones; on a duplicate
        // key the right-hand value would win, though none of the keys overlap here.
        track(
            eventName = "In-App Prompt Clicked",
            properties =
            promptCorePropertyMap +
                mapOf(
                    "Prompt Title" to promptTitle,
                    "CTA" to cta,
                ),
        )
    }

    fun trackPromptDismissed(promptTitle: String?) {
        track(
            eventName = "In-App Prompt Dismissed",
            properties =
            promptCorePropertyMap +
                mapOf(
                    "Prompt Title" to promptTitle,
                ),
        )
    }

    fun trackPromptShown(promptTitle: String?) {
        track(
            eventName = "In-App Prompt Shown",
            properties =
            promptCorePropertyMap +
                mapOf(
                    "Prompt Title" to promptTitle,
                ),
        )
    }
}
