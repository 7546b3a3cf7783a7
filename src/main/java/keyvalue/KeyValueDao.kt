/*
 * Room DAO whose two suspend calls work on the StringKeyValuePair table. getByKey returns null
 * when no row has the key, and LIMIT 1 makes it read at most one row.
 */
package keyvalue

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.valbeto.libraries.appcoredatabase.samplefeature.utils.StringKeyValuePair

/**
 * The string key-value table (StringKeyValuePair) of the transient database: one row per key, a
 * write replaces the value stored under the same key.
 */
@Dao
interface KeyValueDao {
    @Upsert
    suspend fun upsert(keyValuePair: StringKeyValuePair)

    @Query("SELECT * FROM StringKeyValuePair WHERE `key` = :key LIMIT 1")
    suspend fun getByKey(key: String): StringKeyValuePair?
}
