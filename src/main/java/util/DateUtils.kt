/*
 * Formats a Date in a named time zone by setting that zone on the caller's SimpleDateFormat and
 * formatting with it. The four other functions pass their arguments straight to formatInZone, so
 * all five give the same result.
 */
package util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * Formats a date with the given pattern in the given time zone (e.g. "UTC"). The zone is set on
 * the format passed in.
 */
object DateUtils {

    @JvmStatic
    fun formatInZone(zone: String, format: SimpleDateFormat, date: Date): String {
        // The zone stays set on the passed format after the call returns. TimeZone.getTimeZone
        // gives GMT for a zone id it does not know.
        format.timeZone = TimeZone.getTimeZone(zone)
        return format.format(date)
    }

    @JvmStatic
    fun formatInTimeZone(zone: String, format: SimpleDateFormat, date: Date): String = formatInZone(zone, format, date)

    @JvmStatic
    fun formatDate(zone: String, format: SimpleDateFormat, date: Date): String = formatInZone(zone, format, date)

    @JvmStatic
    fun reformatDateTime(zone: String, format: SimpleDateFormat, date: Date): String = formatInZone(zone, format, date)

    @JvmStatic
    fun format(zone: String, format: SimpleDateFormat, date: Date): String = formatInZone(zone, format, date)
}
