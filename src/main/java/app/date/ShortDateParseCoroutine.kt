package app.date

import java.util.Date
import kotlinx.coroutines.sync.withLock

/**
 * Parses a short date with the formatter's format while holding its mutex.
 */
class ShortDateParseCoroutine(
    private val formatter: ShortDateFormatter,
    private val input: String
) {

    suspend fun parse(): Date? {
        // Locks the formatter's own mutex, so this parse never overlaps formatAsync on the shared
        // format.
        formatter.mutex.withLock {
            return formatter.format.parse(input)
        }
    }
}
