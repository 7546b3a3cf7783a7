/*
 * Room entity for an image story tied to a widget. The unique index allows one row per widgetId
 * and imgStoryId pair.
 */
package com.valbeto.libraries.appcoredatabase.imagestory

import androidx.room.Entity
import androidx.room.Index

@Entity(
    tableName = "image_story_entity",
    indices = [
        Index(value = ["widgetId", "imgStoryId"], unique = true),
    ],
)
data class ImageStoryEntity(

    @JvmField
    val count: Int,

    @JvmField
    val widgetId: Long,

    @JvmField
    val imgStoryId: Long,

    @JvmField
    val shareUrl: String?,

    @JvmField
    val images: String,

) {

    /**
     * Not a constructor property, so equals, hashCode and toString ignore it.
     */
    @JvmField
    var rowId: Long = 0

    // Properties are reported in field order rather than constructor order.
    override fun hashCode(): Int {
        var result = widgetId.hashCode()
        result = 31 * result + imgStoryId.hashCode()
        result = 31 * result + (shareUrl?.hashCode() ?: 0)
        // count is already an Int, so it is added directly instead of through hashCode().
        result = 31 * result + count
        result = 31 * result + images.hashCode()
        return result
    }

    override fun toString(): String =
        "ImageStoryEntity(widgetId=$widgetId, imgStoryId=$imgStoryId, shareUrl=$shareUrl, count=$count, images=$images)"
}
