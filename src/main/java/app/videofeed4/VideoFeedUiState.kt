/*
 * Carries the update button's visibility and a scroll-to-top event for the feed screen.
 */
package app.videofeed4

import app.base.Event

data class VideoFeedUiState (
val showUpdateButton: Boolean,
val scrollToTop: Event<Boolean>,
)
