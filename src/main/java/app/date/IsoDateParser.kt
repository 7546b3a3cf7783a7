/*
 * Parses offset timestamps into Date on the injected dispatcher. Every call shares one
 * SimpleDateFormat, so a mutex lets only one coroutine parse at a time. Parse failures are logged
 * and returned as null.
 */
package app.date

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import tracking.TrackingUtils.logException

class IsoDateParser(
    private val dispatcher: CoroutineDispatcher
) {

    private val mutex = Mutex()

    private val format = SimpleDateFormat(
        "yyyy-MM-dd'T'HH:mm:ssZZZZZ",
        Locale.getDefault()
    )

    suspend fun parseIsoInBackground(
        isoDate: String
    ): Date? =
        withContext(dispatcher) {
            // SimpleDateFormat keeps mutable parse state, so concurrent calls without the lock
            // could corrupt results.
            mutex.withLock {
                try {
                    format.parse(isoDate)
                } catch (e: ParseException) {
                    logException(
                        "core_exception",
                        "DateFormatter: ${e.message}",
                        e
                    )
                    // A null here makes parseIsoOrThrow fail with IllegalArgumentException from
                    // requireNotNull.
                    null
                }
            }
        }

    /**
     * Convenience: parse ISO and fail fast if invalid
     */
    suspend fun parseIsoOrThrow(
        isoDate: String
    ): Date =
        requireNotNull(parseIsoInBackground(isoDate))
}
