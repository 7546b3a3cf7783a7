/*
 * Result state for a failure, keeping a text message alongside the throwable.
 */
package app.result

/**
 * message is stored on its own, so it can differ from exception.message.
 * error (the message) and throwable (the exception) are the same values under the names part of
 * the code reads.
 */
class Failure<out T>(
    @JvmField val message: String,
    @JvmField val exception: Throwable
) : Result<T>() {

    /**
     * Set once at construction, and both are vals, so error always equals message and throwable
     * always equals exception.
     */
    @JvmField
    val error: String = message

    @JvmField
    val throwable: Throwable = exception

    // Secondary constructor to create from Throwable, with a default message
    constructor(throwable: Throwable) : this(
        message = throwable.message ?: "An unknown error occurred!",
        exception = throwable
    )
}
