/*
 * Common shape of widget payloads, identified by their type string, with a shared placeholder
 * exposed as a field that Java reads directly.
 */
package app.type

/**
 * A widget payload told apart by its type name.
 */
interface TypeProvider {
    val type: String

    companion object {
        /** The shared "no widget" value (the one DummyType of TypeCompanion): a header holding it stays hidden. */
        @JvmField
        val dummy: TypeProvider = TypeCompanion.dummy
    }
}
