/*
 * Each call builds its own UTC formatter and then parses.
 */
package com.valbeto.libraries.newscommonmodels.data.domain

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Reads back a share data's publishedDateTime, which the feed writes in UTC as
 * yyyy-MM-dd'T'HH:mm:ss (ktx ExtensionsKt); null or unreadable text gives null.
 */
internal fun parsePublishedDateTime(value: String?): Date? {
    if (value == null) return null
    // A new formatter is made per call because SimpleDateFormat is not thread-safe.
    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
    format.timeZone = TimeZone.getTimeZone("UTC")
    return try {
        // The default leniency rolls out-of-range fields over, so month 13 becomes January of the
        // next year, and any text after the seconds is ignored.
        format.parse(value)
    } catch (e: ParseException) {
        null
    }
}
