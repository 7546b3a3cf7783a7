package app.database

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO of the categories_preference table; DatabaseHolder implements it.
 */
@Dao
interface CategoryPreferenceDao {

    @Query("SELECT engName FROM categories_preference WHERE selected=1")
    suspend fun getSelectedCategory(): List<String>

    @Query("SELECT id FROM categories_preference WHERE selected=1")
    fun getUserCategoryPreferences(): Flow<List<Long>>
}
