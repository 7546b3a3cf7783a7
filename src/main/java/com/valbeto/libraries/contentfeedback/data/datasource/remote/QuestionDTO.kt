/*
 * Serializable record of one question: its id, text and content type.
 */
package com.valbeto.libraries.contentfeedback.data.datasource.remote

import kotlinx.serialization.Serializable

@Serializable
class QuestionDTO(
	val qid: String,
	val question: String,
	val contentType: String
)
