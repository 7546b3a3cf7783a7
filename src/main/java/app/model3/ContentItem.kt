/*
 * Declares five read-only properties; only isActive and source are non-nullable.
 */
package app.model3

/**
 * A labelled content item with an active flag.
 */
interface ContentItem {

    val label: String?

    val description: String?

    val isActive: Boolean

    val source: String

    val tag: String?

}
