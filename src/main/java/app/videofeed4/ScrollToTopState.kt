package app.videofeed4

import app.base.Event

/** The video feed's scroll hint: an event that asks once to show it. */
data class ScrollToTopState(val showHint: Event<Boolean>)
