/*
 * Serves the horoscope page from local storage through Room's blocking performBlocking helper,
 * whose two flags mean read-only and in-transaction. getRalmetoList reads on a read-only
 * connection with no transaction. saveRalmeto writes the rows first and only then stores the page
 * head.
 */
package horoscope

import androidx.room.util.performBlocking
import app.database.queries2.ConnectionQueryRunner
import app.ralmeto.database.DatabaseHolder
import app.ralmeto.database.RalmetoSaveAction
import com.valbeto.features.ralmeto.data.datasource.models.RalmetoInfoEntity
import ralmeto.RalmetoPreferences

/**
 * The local source of the horoscope page: the zodiac rows in RalmetoDatabase (ralmeto_info) and
 * the page head in RalmetoPreferences. Blocking; callers run it off the main thread.
 */
class HoroscopeDependencies(
    private val ralmetoDao: DatabaseHolder,
    private val ralmetoPreferences: RalmetoPreferences,
) {
    /** Every stored sign, in the order they were stored (SELECT * from ralmeto_info). */
    @Suppress("UNCHECKED_CAST")
    fun getRalmetoList(): List<RalmetoInfoEntity> =
        performBlocking(ralmetoDao.database, true, false, ConnectionQueryRunner(11)) as List<RalmetoInfoEntity>

    /** Replaces the stored signs with [items] in one transaction and keeps [pageHead]. */
    fun saveRalmeto(pageHead: String, items: List<RalmetoInfoEntity>) {
        // The write runs on a writable connection inside one transaction. If it throws, the next
        // line is skipped and the stored page head stays the old one.
        performBlocking(ralmetoDao.database, false, true, RalmetoSaveAction(ralmetoDao, items, 0))
        ralmetoPreferences.ralmetoPageHead = pageHead
    }
}
