/*
 * Declares Room access to stored city suggestions: an observable list, a delete, a replacing
 * insert, and a transaction combining both.
 */
package app.city.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.valbeto.libraries.appcoredatabase.city.CitySuggestionEntity
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO of the city_suggestion table; CityListDaoImpl implements it.
 */
@Dao
interface CitySuggestionDao {

    /**
     * The Flow emits the current rows and again whenever Room sees the table change.
     */
    @Query("SELECT * FROM city_suggestion")
    fun getCityList(): Flow<List<CitySuggestionEntity>>

    @Query("DELETE FROM city_suggestion")
    suspend fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(citySuggestionList: List<CitySuggestionEntity>)

    /**
     * Replaces the stored suggestions with the given list in one transaction.
     */
    @Transaction
    suspend fun clearAndInsertCitySuggestionList(citySuggestionList: List<CitySuggestionEntity>) {
        // Both steps share one transaction, so a failing insert undoes the delete.
        deleteAll()
        insertAll(citySuggestionList)
    }
}
