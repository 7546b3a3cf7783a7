/*
 * Serializable model of one blog entry, with its body held as a list of ValueModel items.
 */
package com.valbeto.libraries.newscommonmodels.detail.data

import kotlinx.serialization.Serializable
import app.uicomponents.models.ValueModel
import serialization.DateSerializer
import java.util.Date

/**
 * Only createdTime has a default, so input may omit it; it is converted through DateSerializer.
 */
@Serializable
data class BlogItem(
    val blogId: Long,
    @Serializable(with = DateSerializer::class)
    val createdTime: Date? = null,
    val title: String,
    val accent: Boolean,
    val shareUrl: String,
    val data: List<ValueModel>
)
