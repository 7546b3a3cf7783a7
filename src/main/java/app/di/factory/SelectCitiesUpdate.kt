/*
 * Replaces the city selection in city_data_v2 with the given ids. The first statement clears the
 * selected and localSelect flags on every row, and the second sets both flags on rows whose id is
 * in the list.
 */
package app.di.factory

import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.city.data.CityDataDaoImpl
import app.database.adapters.StatementAction

class SelectCitiesUpdate(
    private val locationStore: LocationStore,
    private val cityIds: List<Long>
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        // The cast throws ClassCastException if the store holds a different CityDataDao
        // implementation.
        val cityDao = locationStore.cityDataDao as CityDataDaoImpl
        // Clearing must run first, because running it second would wipe the selection that was
        // just made.
        performSuspending(cityDao.database, false, true) { conn: SQLiteConnection ->
            // CacheQuery kind 10: clears both flags on every city row
            val stmt = conn.prepare("UPDATE city_data_v2 SET selected=0, localSelect=0")
            try { stmt.step() } finally { stmt.close() }
        }

        // Marks the given cities as selected, one bound placeholder per id.
        val builder = StringBuilder()
        builder.append("UPDATE city_data_v2 SET selected=1, localSelect=1 WHERE id IN (")
        // Three ids give "...IN (?,?,?)". The ids are bound as values, not written into the SQL.
        appendPlaceholders(builder, cityIds.size)
        val sql = builder.append(")").toString()
        performSuspending(cityDao.database, false, true, StatementAction(sql, 4, cityIds))
    }
}
