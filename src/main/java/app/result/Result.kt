package app.result

/**
 * Subclasses are Success, CitySelectionIdle (success data while loading goes on), Failure and
 * Loading; every when over Result must cover all four.
 */
sealed class Result<out R> {

    // Maps the data of a success state; an exception from the transform becomes a Failure.
    suspend fun runSuspendCatching(transform: (suspend (Any?) -> Any?)): Result<Any?> {
        return when(this) {
            is Success -> try {
                Success(transform(this.data))
            } catch (e: Exception) {
                // Only Exception is caught; a Throwable that is not an Exception still propagates
                // from transform.
                Failure(e)
            }
            is CitySelectionIdle -> try {
                CitySelectionIdle(transform(this.data))
            } catch (e: Exception) {
                Failure(e)
            }
            is Failure -> this
            is Loading -> this
        }
    }

    override fun toString(): String {
        return when(this) {
            is Success -> "Success[data=${this.data}]"
            is CitySelectionIdle -> "SuccessAndLoading[data=${this.data}]"
            is Failure -> "Error[exception=${this.exception}, message=${this.message}]"
            is Loading -> "Loading"
        }
    }
}
