/*
 * Declares one insert of a meta-info row.
 */
package app.database2

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import com.valbeto.libraries.appcoredatabase.newsfeed.NewsFeedMetaInfoEntity

/**
 * Room DAO of the news_feed_meta_info table; AppDaoImpl implements it.
 */
@Dao
abstract class VideoDataSource {

    /**
     * A row with the same key is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertItemInDatabase(entity: NewsFeedMetaInfoEntity)
}
