/*
 * Three single-instance outcomes of the magazine controller; since each is an object, they compare
 * by identity.
 */
package app.holders

/**
 * What the magazine controller screen does next: open the magazine, ask the reader to log in
 * first (MagazineControllerViewModel decides from the deep link's login check and the login state), or
 * leave after a failed login.
 */
sealed class MagazineControllerViewState {
    object ShowMagazine : MagazineControllerViewState()

    object ShowLogin : MagazineControllerViewState()

    /** The login flow failed: the screen is left. */
    object Close : MagazineControllerViewState()
}
