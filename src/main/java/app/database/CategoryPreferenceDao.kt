/*
 * Reads and writes categories_preference. The two suspend methods without annotations are
 * implemented by DatabaseHolder. The Flow queries re-emit when Room sees the table change, so a
 * call to saveSelectedCategories reaches their collectors.
 */
package app.database

import androidx.room.Dao
import androidx.room.Query
import com.valbeto.libraries.appcoredatabase.categorypreference.CysaTraDataEntity
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO of the categories_preference table; DatabaseHolder implements it.
 */
@Dao
interface CategoryPreferenceDao {

    /**
     * Returns engName values rather than ids. The list is empty when nothing is selected.
     */
    @Query("SELECT engName FROM categories_preference WHERE selected=1")
    suspend fun getSelectedCategory(): List<String>

    /**
     * Gives the same selection as ids, re-read on every change to the table.
     */
    @Query("SELECT id FROM categories_preference WHERE selected=1")
    fun getUserCategoryPreferences(): Flow<List<Long>>

    /** Every category, the selected ones first (CysaTraDataEntity), then in the server's order. */
    @Query("SELECT id, dispName, engName, imageUrl, selected, rowIndex FROM categories_preference ORDER BY selected DESC, rowIndex ASC")
    fun loadPreference(): Flow<List<CysaTraDataEntity>>

    /** Replaces the whole table with [list], in one transaction. */
    suspend fun deleteAllAndInsertNewData(list: List<CysaTraDataEntity>)

    /** Marks exactly the categories of [ids] as selected. */
    suspend fun saveSelectedCategories(ids: List<Long>)
}
