/*
 * Declares the next-article queries: a Flow of one category's feeds with their relations, clearing
 * a category, and a save that inserts info rows and upserts item rows in one transaction.
 */
package app.database3

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import com.valbeto.libraries.appcoredatabase.nextarticle.NextArticleFeedInfoEntity
import com.valbeto.libraries.appcoredatabase.nextarticle.NextArticleFeedItemEntity
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO of the next_article_feed_info and next_article_feed_item tables; NextArticleDao2
 * implements it.
 */
@Dao
interface NextArticleDao {

    /**
     * The next articles of one category with their items and activity counts, in insert order.
     */
    @Transaction
    @Query("SELECT * FROM next_article_feed_info WHERE screenCatId=:categoryId ORDER BY id ASC ")
    fun getNextArticle(categoryId: Long): Flow<List<NextArticleFeed>>

    /**
     * Deletes only from next_article_feed_info.
     */
    @Query("DELETE FROM next_article_feed_info WHERE screenCatId =:categoryId")
    suspend fun clearNextArticle(categoryId: Long)

    /**
     * An info row whose key already exists is skipped and keeps its stored values.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertNextArticleFeedInfo(infoList: List<NextArticleFeedInfoEntity>)

    /**
     * Inserts new items and updates items whose key already exists.
     */
    @Upsert
    suspend fun upsertNextArticleFeedItems(items: List<NextArticleFeedItemEntity>)

    /**
     * Stores the info rows (an existing one is kept) and inserts or updates their items.
     */
    @Transaction
    suspend fun saveNextArticle(nextArticles: List<NextArticleFeed>) {
        // Each feed gives one info row and one item row; both steps share the transaction, so a
        // failure stores neither.
        insertNextArticleFeedInfo(nextArticles.map { it.nextArticleFeedInfoEntity })
        upsertNextArticleFeedItems(nextArticles.map { it.nextArticleFeedItemEntity })
    }
}
