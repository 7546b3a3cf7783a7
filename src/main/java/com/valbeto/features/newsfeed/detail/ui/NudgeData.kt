/*
 * Holds text and content identifiers for a nudge; every field but header may be null.
 */
package com.valbeto.features.newsfeed.detail.ui

data class NudgeData(
    val header: String,
    val subhead: String?,
    val premiumText: String?,
    val dismissText: String?,
    val contentType: String?,
    val contentId: Long?,
    val articleLockType: String?
)
