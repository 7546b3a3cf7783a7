package util

import app.base.Event

/** An event that counts as already handled: the initial value of a one-shot UI state field. */
fun <T> createEvent(content: T): Event<T> = Event(content).apply { getContentIfNotHandled() }
