/*
 * Room entity for one questionnaire row; the unique index on qid allows one row per question id.
 */
package com.valbeto.libraries.appcoredatabase.feedback

import androidx.room.Entity
import androidx.room.Index

@Entity(
    tableName = "questionnaire",
    indices = [
        Index(
            value = ["qid"],
            unique = true,
            name = "FEEDBACK_QUESTION_INDEX",
        ),
    ],
)
data class QuestionEntity(

    @JvmField
    val qid: String,

    @JvmField
    val question: String,

    @JvmField
    val contentType: String,
) {

    /**
     * Declared in the body, so equals and hashCode ignore it.
     */
    @JvmField
    var rowId: Long = 0
}
