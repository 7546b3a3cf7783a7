/*
 * Reads and replaces the image stories stored per widget in image_story_entity, through the
 * TransientCache's database and the insert adapter it holds as cache. fetch returns a Room flow
 * that runs its query again whenever image_story_entity changes and maps each row back into an
 * ImageStoryEntity, with autoId as its rowId. persistToDb removes the widget's rows first and then
 * inserts the new list, so a widget's stored set is the last list written for it.
 */
package cachedb

import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import com.valbeto.libraries.appcoredatabase.imagestory.ImageStoryEntity
import kotlinx.coroutines.flow.Flow

/**
 * The stored stories of one image story widget (the roles of the R8-merged
 * analytics.plugins.DatabaseQuery kinds 9 and 10 and app.util2.AccountIdResolver's persistBatch,
 * with the image_story_entity insert adapter that TransientCache holds): read in the order they
 * were stored, and replaced as a whole when the widget is fetched again.
 */
fun TransientCache.fetch(widgetId: Long): Flow<List<ImageStoryEntity>> =
    createFlow(database, false, arrayOf("image_story_entity")) { connection ->
        connection.prepare("SELECT * FROM image_story_entity WHERE widgetId=? ORDER BY autoId ASC").use { stmt ->
            stmt.bindLong(1, widgetId)
            // Indexes are resolved by name once, before stepping; getColumnIndexOrThrow fails if
            // the table lacks one of these columns.
            val widgetIdIndex = getColumnIndexOrThrow(stmt, "widgetId")
            val imgStoryIdIndex = getColumnIndexOrThrow(stmt, "imgStoryId")
            val shareUrlIndex = getColumnIndexOrThrow(stmt, "shareUrl")
            val countIndex = getColumnIndexOrThrow(stmt, "count")
            val imagesIndex = getColumnIndexOrThrow(stmt, "images")
            val autoIdIndex = getColumnIndexOrThrow(stmt, "autoId")
            val stories = mutableListOf<ImageStoryEntity>()
            while (stmt.step()) {
                // The constructor takes count, widgetId, imgStoryId, shareUrl and images in that
                // order; shareUrl is the only column read as nullable, checked with isNull first.
                stories.add(
                    ImageStoryEntity(
                        stmt.getLong(countIndex).toInt(),
                        stmt.getLong(widgetIdIndex),
                        stmt.getLong(imgStoryIdIndex),
                        if (stmt.isNull(shareUrlIndex)) null else stmt.getText(shareUrlIndex),
                        stmt.getText(imagesIndex),
                    ).apply { rowId = stmt.getLong(autoIdIndex) },
                )
            }
            // A widgetId with no stored rows yields an empty list, not null.
            stories
        }
    }

/** The delete commits before the insert starts; each block is its own transaction. */
suspend fun TransientCache.persistToDb(widgetId: Long, stories: List<ImageStoryEntity>) {
    // Only rows with this widgetId are deleted; other widgets' stories stay.
    performSuspending(database, false, true) { connection ->
        connection.prepare("DELETE FROM image_story_entity WHERE widgetId=?").use { stmt ->
            stmt.bindLong(1, widgetId)
            stmt.step()
        }
    }
    // The stories are inserted as given, whatever widgetId each carries, so fetch finds each one
    // only under its own widgetId; an empty list leaves the widget with no stored stories.
    performSuspending(database, false, true) { connection -> cache.insert(connection, stories) }
}
