/*
 * Keeps the sub-category meta row of each category. Writes replace a row, the read is an observed
 * Flow, and deletes work per category.
 */
package app.database.dao2

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valbeto.libraries.appcoredatabase.subcategory.SubCategoryMetaEntity
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO of the sub_category_meta_entity table; DatabaseDaoImpl implements it.
 */
@Dao
interface CountryCodeDataSource {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSubCategoryMeta(entity: SubCategoryMetaEntity)

    /**
     * LIMIT 1 keeps one row. The Flow emits null when the category has none and re-emits whenever
     * the table changes.
     */
    @Query("SELECT * FROM sub_category_meta_entity WHERE categoryId = :categoryId LIMIT 1")
    fun getSubCategoryMetaEntityFlow(categoryId: Long): Flow<SubCategoryMetaEntity?>

    /**
     * Deletes only the rows of the given categoryId, not the whole table.
     */
    @Query("DELETE FROM sub_category_meta_entity WHERE categoryId = :categoryId")
    suspend fun deleteAll(categoryId: Long)
}
