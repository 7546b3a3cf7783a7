package app.cache.db

import androidx.room.Transaction

/**
 * Clears and reloads the stored list of TwitterLiveEntity rows.
 */
abstract class DatabaseListWriter {
    abstract suspend fun deleteAll()

    abstract suspend fun insertAll(twitterLiveEntity: List<TwitterLiveEntity?>)

    companion object {
        @Transaction
        suspend fun replaceItems(
            dao: DatabaseListWriter,
            itemList: List<TwitterLiveEntity?>
        ) {
            // Deleting first means the table ends up holding exactly the given list, nulls
            // included as passed.
            dao.deleteAll()
            dao.insertAll(itemList)
        }
    }
}
