/*
 * Runs a DatabaseQuery on the rajya DAO's database and then marks the given ids as selected in
 * rajya_data. The two suspend calls run one after the other on that same database.
 */
package app.di.factory

import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import app.city.data.DatabaseQuery
import app.city.data.RajyaDaoImpl
import app.database.adapters.StatementAction

class SelectRajyasUpdate(
    private val locationStore: LocationStore,
    private val rajyaIds: List<Long>
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        // The cast throws ClassCastException if the store holds a different RajyaDataDao
        // implementation.
        val rajyaDao = locationStore.rajyaDataDao as RajyaDaoImpl
        performSuspending(rajyaDao.database, false, true, DatabaseQuery(0))

        // Marks the given rajyas as selected, one bound placeholder per id.
        val builder = StringBuilder()
        builder.append("UPDATE rajya_data SET selected=1, localSelect=1 WHERE id IN (")
        // Two ids yield "...IN (?,?)", one placeholder per id, so the number of placeholders
        // matches the number of bound values.
        appendPlaceholders(builder, rajyaIds.size)
        val sql = builder.append(")").toString()
        performSuspending(rajyaDao.database, false, true, StatementAction(sql, 5, rajyaIds))
    }
}
