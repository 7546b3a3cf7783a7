package app.base

/**
 * The content of the event if it was not handled yet (and marks it handled), as the property
 * Kotlin callers read; the same as [Event.getContentIfNotHandled].
 */
val <T> Event<T>.contentIfNotHandled: T?
    get() = getContentIfNotHandled()
