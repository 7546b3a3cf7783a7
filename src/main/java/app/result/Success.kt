package app.result

/**
 * data is non-null Any, so there is no empty success value.
 */
class Success(val data: Any) : Result()
