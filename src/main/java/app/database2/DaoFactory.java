/*
 * Declares Room queries on news_feed_read_story: counting rows, trimming the oldest by createAt,
 * inserting with replacement, reading all rows, and deleting all rows or chosen story ids. DaoImpl
 * supplies the bodies.
 */
package app.database2;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.valbeto.libraries.appcoredatabase.newsfeed.NewsFeedReadStoryEntity;

import java.util.List;

@Dao
public interface DaoFactory {
    public static final DaoFactoryHolder Companion = DaoFactoryHolder.INSTANCE;

    @Query("SELECT COUNT(*) FROM news_feed_read_story")
    int count();

    /** Removes the rows among the count oldest insert times (rows sharing a time go together). */
    @Query("DELETE FROM news_feed_read_story \nWHERE createAt IN (  SELECT createAt   FROM news_feed_read_story   ORDER BY createAt ASC   LIMIT :count )")
    void deleteFirstInserted(int count);

    /**
     * Trims in fixed batches: with 50 rows of distinct createAt values, one call leaves 30.
     */
    default void deleteFirstInserted() {
        deleteFirstInserted(20);
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(NewsFeedReadStoryEntity entity);

    @Query("SELECT * FROM news_feed_read_story")
    List<NewsFeedReadStoryEntity> getAllNewsFeedReadStoryEntity();

    @Query("DELETE FROM news_feed_read_story")
    void deleteAll();

    /**
     * Room expands the list into one placeholder per id.
     */
    @Query("DELETE FROM news_feed_read_story WHERE storyId IN (:storyIds)")
    void deleteListOfStories(List<Long> storyIds);
}
