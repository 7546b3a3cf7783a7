package app.type

/**
 * A widget payload told apart by its type name.
 */
interface TypeProvider {
    val type: String
}
