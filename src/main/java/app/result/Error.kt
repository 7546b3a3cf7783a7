package app.result

/**
 * message is stored on its own, so it can differ from exception.message.
 */
class Error(
    val message: String,
    val exception: Throwable
) : Result() {

    // Secondary constructor to create from Throwable, with a default message
    constructor(throwable: Throwable) : this(
        message = throwable.message ?: "An unknown error occurred!",
        exception = throwable
    )
}
