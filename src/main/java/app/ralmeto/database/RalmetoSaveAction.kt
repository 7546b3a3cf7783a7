/*
 * Serves as a connection callback that saves modelList through the holder's cache. Mode 0 ignores
 * the given connection: it runs the query runner and then itself again in mode 1, as two blocking
 * calls. Any other mode inserts the list on the connection directly.
 */
package app.ralmeto.database

import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import app.database.queries2.ConnectionQueryRunner

class RalmetoSaveAction(private val holder: DatabaseHolder, private val modelList: List<Any?>, private val mode: Int) : (SQLiteConnection) -> Any? {
  override fun invoke(_connection: SQLiteConnection): Any? {
    when (mode) {
      0 -> {
        // Runs a query first, then inserts the list (mode 1), each in its own transaction
        performBlocking(holder.database, false, true, ConnectionQueryRunner(12))
        performBlocking(holder.database, false, true, RalmetoSaveAction(holder, modelList, 1))
        return Unit
      }
      else -> {
        // Only this branch uses the passed connection; it returns null where mode 0 returns Unit.
        holder.cache.insert(_connection, modelList)
        return null
      }
    }
  }
}
