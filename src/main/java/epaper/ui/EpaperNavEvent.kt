/*
 * Each destination is a singleton object, so an observer can match them with a when expression
 * over this sealed class, which must then cover all five.
 */
package epaper.ui

/**
 * Where the e-paper home (EpaperMainFragment) goes next: the e-paper list, the login, the
 * subscription intro or the city selection, or back out of the e-paper. (Written from its
 * callers: EpaperAccessViewModel, which decides it, and the home screen's navigation observer.)
 */
sealed class EpaperNavEvent

object NavigateToEpaper : EpaperNavEvent()

object NavigateToLogin : EpaperNavEvent()

object NavigateToSubsIntro : EpaperNavEvent()

object NavigateToCitySelection : EpaperNavEvent()

object CloseEpaper : EpaperNavEvent()
