/*
 * Reads and rewrites the city_edition table through the EpaperDatabase_Impl connection.
 * getBelveVan runs its SELECT inside a Room flow that watches city_edition and decodes each row's
 * JSON text back into a BelveVanEntity. deleteAllAndInsert empties the table and writes the new
 * list through the insert adapter held in __insertAdapterOfBelveVanEntity. Because the adapter
 * encodes lists the same way the query decodes them, the two methods must keep the same JSON form.
 */
package belvevan

import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import com.valbeto.epaper.commons.belvevan.localdatasource.BelveVanEntity
import com.valbeto.epaper.commons.epaperdb.EpaperDatabase_Impl
import epaper.EditionCodeConverter
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Room DAO of the city_edition table; the insert adapter (kind 6) stores each edition code list
 * as JSON text.
 */
class EpaperDao(@JvmField val db: EpaperDatabase_Impl) {
    @JvmField
    val editionCodeConverter = EditionCodeConverter()

    @JvmField
    internal val __insertAdapterOfBelveVanEntity = CityEditionInsertAdapter()

    /** Every city's editions, again whenever the table changes. */
    fun getBelveVan(): Flow<List<BelveVanEntity>> =
        createFlow(db, false, arrayOf("city_edition")) { connection: SQLiteConnection ->
            connection.prepare("SELECT * FROM city_edition").use { stmt ->
                val idIndex = getColumnIndexOrThrow(stmt, "id")
                val editionCodeListIndex = getColumnIndexOrThrow(stmt, "editionCodeList")
                val rowIdIndex = getColumnIndexOrThrow(stmt, "rowId")
                val result = mutableListOf<BelveVanEntity>()
                while (stmt.step()) {
                    // The constructor takes only the id and the list, so rowId is set afterwards
                    // from its own column.
                    val item = BelveVanEntity(
                        stmt.getLong(idIndex).toInt(),
                        Json.decodeFromString(ListSerializer(String.serializer()), stmt.getText(editionCodeListIndex)),
                    )
                    item.rowId = stmt.getLong(rowIdIndex)
                    result.add(item)
                }
                result
            }
        }

    /** Replaces the stored city editions with [cities], in one transaction. */
    suspend fun deleteAllAndInsert(cities: List<BelveVanEntity>) {
        // Not read-only and inside a transaction, so if the insert throws, the delete is rolled
        // back with it.
        performSuspending(db, false, true) { connection: SQLiteConnection ->
            connection.prepare("DELETE FROM city_edition").use { it.step() }
            // An empty list leaves the table empty.
            __insertAdapterOfBelveVanEntity.insert(connection, cities)
        }
    }
}
