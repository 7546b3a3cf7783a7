/*
 * An API error without a message, or any other throwable, gets the default string; otherwise the
 * server text is shown as sent.
 */
package app.errors

import android.content.Context
import app.error.ApiErrorException
import com.valbeto.R

/**
 * Turns a failure into the message the user sees: the server's own message for an API error,
 * else the app's general error text.
 */
class ErrorMessageResolver(private val context: Context) {

    fun toUserMessage(throwable: Throwable): String =
        (throwable as? ApiErrorException)?.error?.message ?: context.getString(R.string.error_default)
}
