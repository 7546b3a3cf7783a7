/*
 * Extends the base component model with a list of items of any type.
 */
package app.uicomponents.models

/**
 * A component that also exposes a list of items.
 */
interface ListModel : BaseModel {
    val items: List<Any?>
}
