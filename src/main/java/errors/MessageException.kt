package errors

/**
 * An error shown to the user with [message] in place of the message of the error it wraps
 * ([cause], kept for reports).
 */
class MessageException(message: String, cause: Throwable?) : Exception(message, cause)
