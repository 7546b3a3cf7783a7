/*
 * Runs a single-row lookup on a Room SQLite connection and maps the row to ImageStoryEntity by
 * hand. Column indexes are resolved by name first, so a result without any of the six columns
 * throws before a row is read. Only the first matching row is read, and the statement is closed in
 * finally even when binding or reading throws.
 */
package imagestory

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.valbeto.libraries.appcoredatabase.imagestory.ImageStoryEntity

/**
 * Reads the stored image story with this id (the role of the R8-merged DatabaseQuery kind 8);
 * a missing row gives null.
 */
class ImageStoryByIdQuery(private val imgStoryId: Long) : (SQLiteConnection) -> ImageStoryEntity? {

    override fun invoke(connection: SQLiteConnection): ImageStoryEntity? {
        val statement = connection.prepare("SELECT * FROM image_story_entity WHERE imgStoryId=?")
        try {
            statement.bindLong(1, imgStoryId)
            val widgetIdIndex = getColumnIndexOrThrow(statement, "widgetId")
            val imgStoryIdIndex = getColumnIndexOrThrow(statement, "imgStoryId")
            val shareUrlIndex = getColumnIndexOrThrow(statement, "shareUrl")
            val countIndex = getColumnIndexOrThrow(statement, "count")
            val imagesIndex = getColumnIndexOrThrow(statement, "images")
            val autoIdIndex = getColumnIndexOrThrow(statement, "autoId")
            var imageStoryEntity: ImageStoryEntity? = null
            // step() returns false when no row has this id, which leaves the result null.
            if (statement.step()) {
                // count is read as a Long and narrowed with toInt, so a value outside the Int
                // range is truncated. shareUrl is the only column checked for SQL NULL before it
                // is read.
                imageStoryEntity = ImageStoryEntity(
                    statement.getLong(countIndex).toInt(),
                    statement.getLong(widgetIdIndex),
                    statement.getLong(imgStoryIdIndex),
                    if (statement.isNull(shareUrlIndex)) null else statement.getText(shareUrlIndex),
                    statement.getText(imagesIndex),
                )
                // autoId is not a constructor argument, so it is assigned afterwards.
                imageStoryEntity.rowId = statement.getLong(autoIdIndex)
            }
            return imageStoryEntity
        } finally {
            statement.close()
        }
    }
}
