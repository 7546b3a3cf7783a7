/*
 * Room DAO over widget_info with three operations: a Flow read filtered by app version, a full
 * clear and a bulk insert.
 */
package widgetinfo

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valbeto.libraries.appcoredatabase.widget.WidgetInfoEntity
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO of the widget_info table (TransientDatabase): the home-feed header widgets.
 */
@Dao
interface WidgetInfoDao {

    /** The widgets this app version can show, in the order they were stored; emits on each change. */
    @Query("SELECT * FROM widget_info WHERE minAppVersion <= :appVersion ORDER BY autoId")
    fun getWidgets(appVersion: Long): Flow<List<WidgetInfoEntity>>

    /**
     * Removes every row regardless of version. Followed by insertAll, this leaves the table
     * holding only the new list.
     */
    @Query("DELETE FROM widget_info")
    suspend fun deleteAll()

    /**
     * A row that conflicts with a stored one overwrites it instead of aborting the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(widgets: List<WidgetInfoEntity>)
}
