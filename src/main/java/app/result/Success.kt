package app.result

/**
 * data is the result value; value is the same value under the name part of the code reads.
 */
class Success<out T>(@JvmField val data: T) : Result<T>() {
    @JvmField
    val value: T = data
}
