package app.locationselection2

/**
 * The city selection's state list (written from CitySelectionViewModel, its only reader); the view
 * model replaces [components] on a copy when a state is toggled.
 */
data class RajyaSelectionListItems(
    var components: List<SelectionListComponents>?,
)
