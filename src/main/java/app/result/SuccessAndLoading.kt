package app.result

/**
 * Carries data like Success; runSuspendCatching maps it and keeps this state.
 */
class SuccessAndLoading(val data: Any): Result()
