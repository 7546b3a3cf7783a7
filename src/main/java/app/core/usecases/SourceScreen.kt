/*
 * Holds the names under which seen screens are recorded.
 */
package app.core.usecases

/**
 * Screens whose first-time hints are recorded by name once seen.
 */
object SourceScreen {
    enum class StaticScreen {
        HOME_SCREEN,
    }
}
