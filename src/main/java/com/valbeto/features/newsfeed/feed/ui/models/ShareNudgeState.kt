/*
 * Holds a single mutable flag, so equals and hashCode change whenever it is reassigned.
 */
package com.valbeto.features.newsfeed.feed.ui.models

data class ShareNudgeState(
    var isAnimationPerformed: Boolean,
)
