/*
 * Serializable question with an id, text and an integer value defaulting to -1.
 */
package com.valbeto.libraries.newscommonmodels.detail.data

import kotlinx.serialization.Serializable

@Serializable
data class Question(
    val qid: String,
    val question: String,
    val value: Int = -1,
)
