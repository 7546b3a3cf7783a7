package app.holders

/**
 * What the magazine controller screen does next: open the magazine, or ask the reader to log in
 * first (MagazineControllerViewModel decides from the deep link's login check and the login state).
 */
sealed class MagazineControllerViewState {
    object ShowMagazine : MagazineControllerViewState()

    object ShowLogin : MagazineControllerViewState()
}
