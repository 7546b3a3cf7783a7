/*
 * Formats dates as dd/MM/yy text on the given dispatcher. The mutex and format are internal, so
 * ShortDateParseCoroutine locks the same mutex around the shared SimpleDateFormat.
 */
package app.date

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class ShortDateFormatter(
    val dispatcher: CoroutineDispatcher
) {

    internal val mutex = Mutex()

    internal val format = SimpleDateFormat(
        "dd/MM/yy",
        Locale.getDefault()
    )

    /** Formats the date on the dispatcher while holding the mutex */
    suspend fun formatAsync(date: Date): String =
        withContext(dispatcher) {
            mutex.withLock {
                format.format(date)
            }
        }
}
