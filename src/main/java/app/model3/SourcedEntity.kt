/*
 * Declares four read-only properties; only id and source are non-nullable.
 */
package app.model3

/**
 * An entity that carries a title, URL, id and source.
 */
interface SourcedEntity {

    val title: String?

    val url: String?

    val id: String

    val source: String

}
