package app.locationselection2

/**
 * One entry of the city selection's state list (written from CitySelectionViewModel, its only
 * reader): the location's id and whether it is chosen.
 */
data class SelectionListComponents(
    val id: Long,
    val isSelected: Boolean? = null,
)
