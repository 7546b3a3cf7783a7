package com.valbeto.libraries.newscommonmodels.persistentwidget.data.remote

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * One ring of the persistent widget listing. Only id is required; a ring without app-version
 * bounds shows on every version. ringModifiedTime is an ISO date; tag is kept as its JSON text.
 */
@Serializable
data class PersistenceWidgetRingDTO(
    val id: Long,
    val nameEn: String? = null,
    val displayName: String? = null,
    val imageUrl: String? = null,
    val minAppVersionAndroid: Long = 0,
    val maxAppVersionAndroid: Long = Long.MAX_VALUE,
    val actionData: String? = null,
    val targetUrl: String? = null,
    val shuffle: Boolean = false,
    val resetRingOnSession: Boolean = false,
    val ringModifiedTime: String? = null,
    val targetType: String? = null,
    val targetId: Long? = null,
    val meta: String? = null,
    val tag: JsonObject? = null,
)
