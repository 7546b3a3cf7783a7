package search.feed

import app.base.Event

/**
 * Represents a set of UI events.
 * Each event is wrapped in an [Event] to ensure it's only handled once.
 *
 * @param scrollToTopEvent Event to scroll the list to the top. Defaults to an already handled `false` event.
 * @param selectedTabEvent Event representing the selected tab.
 * @param hideKeyboardEvent Event to hide the keyboard. Defaults to an already handled `false` event.
 */
data class UiEvent(
	val scrollToTopEvent: Event<Boolean> = Event(false).apply { getContentIfNotHandled() },
	val selectedTabEvent: Event<Int?> = Event(null),
	val hideKeyboardEvent: Event<Boolean> = Event(false).apply { getContentIfNotHandled() },
	val resultUpdateEvent: Event<Boolean> = Event(false).apply { getContentIfNotHandled() },
)
