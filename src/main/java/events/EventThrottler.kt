package events

/** Held by the main screen to space out its repeated events. */
class EventThrottler
