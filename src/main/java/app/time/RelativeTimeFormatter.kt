/*
 * Turns a timestamp into a short relative phrase for times within the last day, and returns the
 * caller's fallback otherwise.
 */
package app.time

import android.content.Context
import android.text.format.DateUtils

/**
 * Formats a publish time relative to now ("5 minutes ago") while it is less than a day old; older
 * (or future) times get the fallback text, usually the absolute date.
 */
class RelativeTimeFormatter(val context: Context) {

    fun format(timeMillis: Long, fallback: String?): String? {
        val now = System.currentTimeMillis()
        val age = now - timeMillis
        // A negative age (a future time) and an age of a full day or more both give the fallback.
        // For example, 25 hours old gives the fallback and 5 minutes old gives relative text.
        if (age < 0 || age >= DateUtils.DAY_IN_MILLIS) {
            return fallback
        }
        // Minute resolution with abbreviated units, measured against the same now that the age
        // check used.
        return DateUtils.getRelativeTimeSpanString(
            timeMillis,
            now,
            DateUtils.MINUTE_IN_MILLIS,
            DateUtils.FORMAT_ABBREV_RELATIVE,
        ).toString()
    }
}
