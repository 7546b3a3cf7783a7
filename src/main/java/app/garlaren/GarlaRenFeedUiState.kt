/*
 * Holds the feed screen's pull-to-refresh flag as a one-shot Event.
 */
package app.garlaren

import app.base.Event

data class GarlaRenFeedUiState(
    val pullToRefresh: Event<Boolean>
)
