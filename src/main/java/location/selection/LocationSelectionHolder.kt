/*
 * Holds a LocationSelectionApi instance so it can be handed to code that needs it.
 */
package location.selection

class LocationSelectionHolder(
    val locationSelectionApi: LocationSelectionApi,
)
