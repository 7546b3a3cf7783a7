/*
 * Holds a log kind and a message, stamped with the time it was created. Equality and hashing
 * include that timestamp, so two messages with the same kind and text created in different
 * milliseconds are not equal.
 */
package app.media3

import com.segment.analytics.kotlin.core.platform.plugins.logger.LogKind
import java.util.Date

class LogMessage(val kind: LogKind, val message: String) {
    val dateTime = Date()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LogMessage) return false
        return kind == other.kind && message == other.message && dateTime == other.dateTime
    }

    override fun hashCode(): Int {
        var result = kind.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + dateTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "LogMessage(kind=" + kind + ", message=" + message + ", dateTime=" + dateTime + ")"
    }
}
