/*
 * Room entity holding one response per content item, which is keyed by its id and content type.
 */
package com.valbeto.libraries.appcoredatabase.feedback

import androidx.room.Entity
import androidx.room.Index
import androidx.room.TypeConverters
import converters.DateConverter

/**
 * The unique index allows at most one row per contentId and contentType pair, so a second insert
 * for the same pair conflicts.
 */
@Entity(
    tableName = "content_feedback",
    indices = [
        Index(
            value = ["contentId", "contentType"],
            unique = true,
            name = "FEEDBACK_ITEM_INDEX",
        ),
    ],
)
@TypeConverters(DateConverter::class)
data class FeedbackEntity(

    @JvmField
    val contentType: String,

    @JvmField
    val response: String?,

    @JvmField
    val contentId: Long,

    @JvmField
    val timestamp: Long,
) {

    // Properties are reported in field order rather than constructor order.
    override fun hashCode(): Int {
        // Folds in the four properties that the generated equals compares, so equal instances
        // still share a hash; a null response adds 0.
        var result = contentId.hashCode()
        result = 31 * result + contentType.hashCode()
        result = 31 * result + (response?.hashCode() ?: 0)
        result = 31 * result + timestamp.hashCode()
        return result
    }

    override fun toString(): String =
        "FeedbackEntity(contentId=$contentId, contentType=$contentType, response=$response, timestamp=$timestamp)"
}
