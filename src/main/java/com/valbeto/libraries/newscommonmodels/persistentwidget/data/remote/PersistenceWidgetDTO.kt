/*
 * Serializable payload pairing a widget id with its list of ring DTOs.
 */
package com.valbeto.libraries.newscommonmodels.persistentwidget.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class PersistenceWidgetDTO(
    val widgetId: Long,
    val rings: List<PersistenceWidgetRingDTO>,
)
