package app.prompt

import app.screen3.ScreenInfo
import app.tracking.TrackingManager
import app.tracking.TrackingOptions

/**
 * Analytics builder for prompt bottom sheets.
 */
internal class PromptTracker(screenInfo: ScreenInfo) {

    /**
     * Sends to Firebase and Comscore only; Mixpanel is switched off for every prompt event.
     */
    val eventConfig = TrackingOptions(
        firebase = true,
        comscore = true,
        mixpanel = false,
    )

    /**
     * Computed once per tracker, so "Source" holds screenInfo.prev as it was at construction.
     */
    val baseProperties = mapOf(
        "Source" to screenInfo.prev,
        "Prompt Type" to "Bottom Sheet",
        "Prompt Category" to "Generic Bottom Sheet",
        "Prompt Position" to "Bottom",
    )

    /**
     * Per-prompt keys are added after the base keys, so on a shared key the prompt value wins, and
     * insertion order is kept: base keys first, then ID and title.
     */
    fun buildProperties(promptId: String, promptTitle: String): LinkedHashMap<String, String> =
        LinkedHashMap(baseProperties + mapOf(
            "Prompt ID" to promptId,
            "Prompt Title" to promptTitle,
        ))

    fun track(eventName: String, properties: LinkedHashMap<String, String>) {
        TrackingManager.sendUserEvent(
            eventName = eventName,
            properties = properties,
            options = eventConfig,
        )
    }

    /** "In-App Prompt Shown" for a card; a card without a title sends an empty title. */
    fun trackPromptShown(promptId: String, promptTitle: String?) =
        track("In-App Prompt Shown", buildProperties(promptId, promptTitle.orEmpty()))

    fun trackPromptDismiss(promptId: String, promptTitle: String?) =
        track("In-App Prompt Dismissed", buildProperties(promptId, promptTitle.orEmpty()))

    /** The CTA is added last, so it replaces a "CTA" key of the base properties. */
    fun trackPromptClick(promptId: String, promptTitle: String?, cta: String?) =
        track("In-App Prompt Clicked", buildProperties(promptId, promptTitle.orEmpty()).apply { put("CTA", cta.orEmpty()) })
}
