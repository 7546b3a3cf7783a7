/*
 * Declares the Room queries over stored cities in city_data_v2: counts, selected cities and names,
 * deletes and selection updates, plus a transaction that swaps the whole table. Selection is a
 * boolean column tested directly in WHERE, so any non-zero value counts as selected.
 */
package app.city.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.valbeto.libraries.appcoredatabase.city.CityDataEntity

/**
 * Room DAO of the city_data_v2 table; CityDataDaoImpl implements it.
 */
@Dao
interface CityDataDao {

    @Query("DELETE FROM city_data_v2 WHERE id = :id")
    suspend fun deleteById(id: Long)

    @Query("DELETE FROM city_data_v2")
    suspend fun deleteExistingCitiesData()

    @Query("SELECT count(*) FROM city_data_v2")
    suspend fun getCitiesCount(): Int

    @Query("SELECT count(*) FROM city_data_v2")
    suspend fun getCount(): Int

    @Query("SELECT count(*) FROM city_data_v2 WHERE selected")
    suspend fun getSelectedCitiesCount(): Int

    @Query("SELECT engName FROM city_data_v2 WHERE selected")
    suspend fun getSelectedCity(): List<String>

    @Query("SELECT * FROM city_data_v2 WHERE selected")
    suspend fun getSelectedCities(): List<CityDataEntity>

    /** Every stored city (those of the selected states, as the city list sync stores them), by state, then id. */
    @Query("SELECT * FROM city_data_v2 ORDER BY stateId, id")
    suspend fun getCities(): List<CityDataEntity>

    /**
     * UNION merges selected state ids from rajya_data with selected city ids and drops duplicates
     * before the sort and limit. With states 7 and 4 and cities 4 and 9 selected and limit 2, the
     * result is 4, 7.
     */
    @Query("SELECT union_data.locationId FROM ( SELECT distinct(id) as locationId FROM rajya_data WHERE selected UNION  SELECT distinct(id) as id FROM city_data_v2 WHERE selected) as union_data ORDER BY union_data.locationId ASC LIMIT :limit")
    suspend fun getSelectedCityIds(limit: Long): List<Long>

    @Query("SELECT union_data.locationId FROM ( SELECT distinct(id) as locationId FROM rajya_data WHERE selected UNION  SELECT distinct(id) as id FROM city_data_v2 WHERE selected) as union_data ORDER BY union_data.locationId ASC LIMIT :limit")
    suspend fun getTopSelectedOrderedCitiesId(limit: Int): List<Long>

    /**
     * REPLACE: a city whose key is already stored has its row replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun safeUpdate(cities: List<CityDataEntity>)

    /** Replaces every stored city with the given ones in one transaction (the user's city sync with clearList). */
    @Transaction
    suspend fun replaceCitiesData(cities: List<CityDataEntity>) {
        // The delete runs first; as both steps share one transaction, a failing insert also undoes
        // the delete.
        deleteExistingCitiesData()
        safeUpdate(cities)
    }

    /** Marks one city selected or not (the location selection's city toggle). */
    @Query("UPDATE city_data_v2 SET selected = :state WHERE id = :id")
    suspend fun updateSelection(id: Long, state: Boolean)
}
