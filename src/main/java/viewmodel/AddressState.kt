/*
 * Each state is a singleton that carries no data, so a when over the three cases is exhaustive
 * without an else branch.
 */
package viewmodel

/**
 * Where the GPS selection screen's lookup stands: finding the location, a location found (the
 * server's match is shown), or nothing found (the selection buttons are shown again).
 */
sealed class AddressState {
    object Loading : AddressState()
    object Success : AddressState()
    object Error : AddressState()
}
