/*
 * Request body for saving category preferences, with ids sent under "cats".
 */
package com.valbeto.features.categorypreference.data.datasource.remotedatasource.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ApiSaveCategoryRequestDto(
    @SerialName("cats")
    val categories: List<Long>? = null,
)
