/*
 * Keeps one paging cursor row per feed, keyed by feedId and feedType. Reads return null for an
 * unknown feed. updateNextCursor changes only rows that already exist.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valbeto.libraries.appcoredatabase.cursortracker.CursorInfoEntity

/**
 * Room DAO of the cursor_info table; DaoFactory implements it.
 */
@Dao
interface CursorInfoDao {

    /**
     * Both keys must match, so the same feedId with another feedType is a separate row.
     */
    @Query("SELECT * FROM cursor_info where feedId = :feedId AND feedType = :feedType")
    suspend fun getCursorInfo(feedId: Long, feedType: String): CursorInfoEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(cursorInfo: CursorInfoEntity)

    /**
     * Has the same REPLACE insert as upsert, so both calls overwrite an existing row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(cursorInfo: CursorInfoEntity)

    /**
     * The cursorInfo parameter fills nextCursor. An UPDATE on a feed with no row matches nothing,
     * so save must run first.
     */
    @Query("UPDATE cursor_info SET nextCursor=:cursorInfo, isEndReached=:isEndReached WHERE feedId = :feedSourceId AND feedType = :feedSourceType")
    suspend fun updateNextCursor(
        feedSourceId: Long,
        isEndReached: Boolean,
        cursorInfo: String?,
        feedSourceType: String,
    )
}
