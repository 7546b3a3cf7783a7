/*
 * Network state for a failed load; as a data class, its equality goes by the error alone.
 */
package app.result

/**
 * The last load failed with error; throwable is the same error under the name part of the code
 * reads.
 */
data class ErrorState(@JvmField val error: Throwable?) : NetworkState() {
    val throwable: Throwable?
        get() = error
}
