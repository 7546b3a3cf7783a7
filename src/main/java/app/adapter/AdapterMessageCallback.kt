/*
 * A single-method interface that view holders call with their position and a message, so a lambda
 * can act as the callback.
 */
package app.adapter

/**
 * How a view holder reaches its adapter: called with the holder's adapter position and the
 * message; returns what the adapter's handler gives back, or null.
 */
fun interface AdapterMessageCallback {
    operator fun invoke(position: Int, message: AdapterMessage): Any?
}
