/*
 * Serializable settings for a notification prompt: banner title, call-to-action text, a session
 * count and an enabled flag.
 */
package com.valbeto.features.newsfeed.banner.domain

import kotlinx.serialization.Serializable

@Serializable
data class NotificationBannerPrompt(
    val bannerTitle: String,
    val ctaTitle: String,
    val sessionCount: Int,
    val isEnabled: Boolean,
) {
    companion object {
        /**
         * Empty instance with blank texts, zero session count and prompting disabled.
         */
        val NO_NOTIFICATION_BANNER_PROMPT = NotificationBannerPrompt(
            bannerTitle = "",
            ctaTitle = "",
            sessionCount = 0,
            isEnabled = false
        )
    }
}
