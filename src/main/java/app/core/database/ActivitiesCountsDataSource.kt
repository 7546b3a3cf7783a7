/*
 * Writes the widget auto-refresh settings rows, either one at a time or as a batch.
 */
package app.core.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import com.valbeto.libraries.appcoredatabase.cricket.AutoRefreshWidgetEntity

/**
 * Room DAO of the auto_refresh_widget_details2 table; AppCoreDatabaseDelegate implements it.
 */
@Dao
abstract class ActivitiesCountsDataSource {

    /**
     * REPLACE means a row whose primary key already exists is deleted and written anew, so saving
     * the same widget again updates it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun saveAutoRefreshDetailForWidget(autoRefreshWidgetEntity: AutoRefreshWidgetEntity)

    /**
     * The list overload writes every entity in one call.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun saveAutoRefreshDetailForWidget(autoRefreshWidgetEntityList: List<AutoRefreshWidgetEntity>)
}
