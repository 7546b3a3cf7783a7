package app.result

/**
 * The state while a result is being loaded; it carries no data.
 */
object Loading : Result<Nothing>()
