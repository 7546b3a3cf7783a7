package app.result

/**
 * Subclasses are Success, SuccessAndLoading, Error and Loading; every when over Result must cover
 * all four.
 */
sealed class Result {

    // Maps the data of a success state; an exception from the transform becomes an Error.
    suspend fun runSuspendCatching(transform: (suspend (Any) -> Any)): Result {
        return when(this) {
            is Success -> try {
                Success(transform(this.data))
            } catch (e: Exception) {
                // Only Exception is caught; a Throwable that is not an Exception still propagates
                // from transform.
                Error(e)
            }
            is SuccessAndLoading -> try {
                SuccessAndLoading(transform(this.data))
            } catch (e: Exception) {
                Error(e)
            }
            is Error -> this
            is Loading -> this
        }
    }

    override fun toString(): String {
        return when(this) {
            is Success -> "Success[data=${this.data}]"
            is SuccessAndLoading -> "SuccessAndLoading[data=${this.data}]"
            is Error -> "Error[exception=${this.exception}, message=${this.message}]"
            is Loading -> "Loading"
        }
    }
}
