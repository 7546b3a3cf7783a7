package viewmodel

/** Where the GPS selection screen goes once the found location is submitted. */
enum class SelectionEvent {
    /** Only a state was matched: the state selection counts as done. */
    NAVIGATE_TO_RAJYA,

    /** A city was matched: the city selection counts as done. */
    NAVIGATE_TO_CITY,
}
