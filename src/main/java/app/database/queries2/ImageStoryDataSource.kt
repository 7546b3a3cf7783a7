/*
 * Declares the persistent-widget queries: a version-filtered ranked read as a Flow, a lookup by
 * target, a replacing bulk insert, marking one ring clicked, and pushing opened shuffle rings to
 * the back.
 */
package app.database.queries2

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valbeto.libraries.appcoredatabase.persistentwidget.PersistentWidgetEntity
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO of the persistent_widget_entity table; ImageStoryDao implements it.
 */
@Dao
interface ImageStoryDataSource {

    /**
     * Widgets whose app-version range holds the given version, in rank order.
     */
    @Query("SELECT * FROM persistent_widget_entity WHERE minAppVersionAndroid <= :version AND maxAppVersionAndroid >= :version ORDER BY rank ASC, rowIndex ASC")
    fun getImageStoryWidgetData(version: Long): Flow<List<PersistentWidgetEntity>>

    /**
     * Not a suspend function; returns null when no row matches, and the first row read when
     * several do.
     */
    @Query("SELECT * FROM persistent_widget_entity WHERE targetId = :ringId AND targetType = :targetType")
    fun getRingIfExist(ringId: Long, targetType: String): PersistentWidgetEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertItems(entities: List<PersistentWidgetEntity>)

    /**
     * Matches on id, while getRingIfExist matches on targetId; isClicked is read back as the
     * entity's synced flag.
     */
    @Query("UPDATE persistent_widget_entity SET isClicked = 1 WHERE id = :ringId")
    suspend fun ringClicked(ringId: Long)

    /**
     * Moves the shuffleable rings the user already opened behind all others.
     */
    @Query("UPDATE persistent_widget_entity SET rank = (SELECT MAX(rank) FROM persistent_widget_entity) + 1 WHERE shuffle AND id IN (:ringIds)")
    suspend fun shufflePersistentWidgetRings(ringIds: List<Long>)
}
