/*
 * Holds the two result names the nudge returns, so sender and reader compare identical strings.
 */
package com.valbeto.features.videofeed.subscription.ui

/**
 * Results the video subscription nudge hands back under "navigation_result_key": the free button
 * continues the video, the premium button opens the offer screen (VideoFeedFragment reads both).
 */
const val MODULE_NAME_FREE_CONTENT = "video_subscription_continue_video"
const val MODULE_NAME_PREMIUM_CONTENT = "video_subscription_offer_screen"
