/*
 * Holds the video access answer for a story: prompt, paywall counters and lock type.
 */
package subscription.mapper

import com.valbeto.libraries.subscriptioncommons.data.repository.PaywallStatsData

public data class VideoSubscriptionStatusData(
    val storyId: String,
    val prompt: VideoPromptData?,
    val paywallStats: PaywallStatsData?,
    val articleLockType: String
    )
