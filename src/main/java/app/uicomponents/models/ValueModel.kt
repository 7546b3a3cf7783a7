/*
 * Root of every component model: a view type and an optional override of it.
 */
package app.uicomponents.models

/**
 * A UI component of a story body: index is its component type (the view type it is shown with),
 * optionalIndex a sub-type that, when set, is shown instead.
 */
interface ValueModel {
    val index: Int

    val optionalIndex: Int?
}
