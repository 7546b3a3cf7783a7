/*
 * Binds one BelveVanEntity to an insert-or-replace statement on city_edition, writing its edition
 * code list as a JSON array of strings.
 */
package belvevan

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.valbeto.epaper.commons.belvevan.localdatasource.BelveVanEntity
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Room insert adapter of the city_edition rows (the role of the merged insert adapter, kind 6):
 * the edition code list is stored as JSON text, a row id of 0 lets SQLite assign the key.
 */
internal class CityEditionInsertAdapter : EntityInsertAdapter<BelveVanEntity>() {
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `city_edition` (`id`,`editionCodeList`,`rowId`) VALUES (?,?,nullif(?, 0))"

    override fun bind(statement: SQLiteStatement, entity: BelveVanEntity) {
        statement.bindLong(1, entity.id.toLong())
        // Example: a list holding A and B is stored as the text ["A","B"], and an empty list as
        // [].
        statement.bindText(2, Json.encodeToString(ListSerializer(String.serializer()), entity.editionCodeList))
        statement.bindLong(3, entity.rowId)
    }
}
