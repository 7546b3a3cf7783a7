/*
 * Groups the ring-click values forwarded, field by field, to the repository.
 */
package com.valbeto.libraries.newscommonmodels.persistentwidget.data.domain

data class Param(
    val ringId: Long,
    val hadRead: Boolean,
    val lastModifiedTimeStamp: Long?
)
