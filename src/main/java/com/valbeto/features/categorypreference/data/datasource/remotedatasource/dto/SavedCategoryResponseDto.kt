/*
 * Serializable response carrying only a status string named stat.
 */
package com.valbeto.features.categorypreference.data.datasource.remotedatasource.dto

import kotlinx.serialization.Serializable

@Serializable
data class SavedCategoryResponseDto(val stat: String)
