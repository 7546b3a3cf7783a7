/*
 * Room interface for the news_detail table: one insert that replaces conflicting rows, one
 * observable query by storyId, and two single-column updates keyed by storyId.
 */
package app.news.detail.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valbeto.libraries.appcoredatabase.newsdetail.NewsDetailEntity
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO of the news_detail table (TransientDatabase); NewsDetailDao_Impl implements it.
 */
@Dao
interface NewsDetailDao {

    /**
     * On a conflict, REPLACE deletes the old row and inserts the new one, so prompt and
     * promptExecuted are overwritten along with every other column.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveNewsDetail(newsDetailEntity: NewsDetailEntity)

    /**
     * The Flow emits null when no row has this storyId.
     */
    @Query("SELECT * FROM news_detail WHERE storyId=?")
    fun getNewsDetail(storyId: Long): Flow<NewsDetailEntity?>

    @Query("UPDATE news_detail SET prompt=? WHERE storyId = ? ")
    suspend fun updatePromptWithPlans(promptWithPlans: String?, newsId: Long)

    @Query("UPDATE news_detail SET promptExecuted=? WHERE storyId = ? ")
    suspend fun markMeteredPaywallPromptExecuted(didExecute: Boolean, newsId: Long)
}
