/*
 * Declares Room access to rajya_city_order, the user's ordering of selected locations. getAll
 * unions the selected states and cities and left-joins their order rows, so a selected location
 * with no order row still appears, with a null orderIndex. SQLite sorts those nulls first under
 * ORDER BY autoId. Both list reads are Flows that re-emit on table changes.
 */
package app.city.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valbeto.libraries.appcoredatabase.city.RajyaCityOrderEntity
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO of the rajya_city_order table; CityStateDaoImpl implements it.
 */
@Dao
interface RajyaCityOrderDao {

    /**
     * REPLACE: a row with a stored key replaces the old one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(entities: List<RajyaCityOrderEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCityOrderList(entities: List<RajyaCityOrderEntity>)

    /**
     * Clears every order row; getAll then still lists the selected locations, all with a null
     * orderIndex.
     */
    @Query("DELETE FROM rajya_city_order")
    suspend fun deleteCityOrder()

    /**
     * Selected states and cities with their names, in the user's order.
     */
    @Query("   SELECT union_data.displayName, union_data.nameEn, union_data.locationId, rajya_city_order.autoId as orderIndex From (    SELECT  rajya_data.dispName as displayName, rajya_data.engName  as nameEn ,rajya_data.id as locationId FROM rajya_data  WHERE selected        UNION    SELECT  city_data_v2.dispName as displayName, city_data_v2.engName  as nameEn ,city_data_v2.id as locationId FROM city_data_v2 WHERE selected  ) as union_data LEFT JOIN rajya_city_order ON locationId = rajya_city_order.id order by rajya_city_order.autoId ")
    fun getAll(): Flow<List<LocalizedName>>

    /**
     * Every row of the user's location order (section = the location's order kind, display name),
     * in the order the rows were written.
     */
    @Query("SELECT * from rajya_city_order")
    fun getCityOrderList(): Flow<List<RajyaCityOrderEntity>>
}
