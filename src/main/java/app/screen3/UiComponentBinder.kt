package app.screen3

/**
 * Marks a class that binds UI components of a list item to its views.
 */
interface UiComponentBinder
