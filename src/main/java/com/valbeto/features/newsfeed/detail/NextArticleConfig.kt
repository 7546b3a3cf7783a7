/*
 * Wraps the minute threshold that NewsDetailFeatureModule receives as a raw Long.
 */
package com.valbeto.features.newsfeed.detail

data class NextArticleConfig(
    val nextArticleRefreshThresholdInMins: Long
)
