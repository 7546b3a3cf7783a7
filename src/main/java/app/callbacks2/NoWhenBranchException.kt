package app.callbacks2

/**
 * Thrown where a when over a closed set of cases meets a value outside it.
 */
class NoWhenBranchException : NoWhenBranchMatchedException()
