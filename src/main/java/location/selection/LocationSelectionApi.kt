package location.selection

/**
 * Retrofit service of the location selection; LocationSelectionHolder carries it, no caller reads it yet.
 */
interface LocationSelectionApi
