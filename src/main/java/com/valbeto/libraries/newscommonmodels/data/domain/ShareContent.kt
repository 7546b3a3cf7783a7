/*
 * Holds the fields for sharing one piece of content: title, imageUrl, shareUrl and category must
 * be given, the others default to null, and isWhatsAppShareOnly defaults to false.
 */
package com.valbeto.libraries.newscommonmodels.data.domain

data class ShareContent(
    val title: String?,
    val imageUrl: String?,
    val shareUrl: String?,
    val category: String?,
    val contentId: String? = null,
    val contentCategory: String? = null,
    val contentTitle: String? = null,
    val authorName: String? = null,
    val contentType: String? = null,
    val publishedDatetime: String? = null,
    val subSource: String? = null,
    val attributionToken: String? = null,
    val isWhatsAppShareOnly: Boolean = false,
)
