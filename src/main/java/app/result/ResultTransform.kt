package app.result

/**
 * The same state with its data mapped: Success and CitySelectionIdle carry transform(data);
 * Failure keeps its message and exception; Loading stays Loading.
 */
inline fun <T, R> Result<T>.transform(transform: (T) -> R): Result<R> = when (this) {
    is Success -> Success(transform(data))
    is CitySelectionIdle -> CitySelectionIdle(transform(data))
    is Failure -> Failure(message, exception)
    is Loading -> Loading
}
