package app.result

/**
 * The data of a Success, or null for any other state.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Result<T>.unwrapOrNull(): T? = (this as? Success<T>)?.data
