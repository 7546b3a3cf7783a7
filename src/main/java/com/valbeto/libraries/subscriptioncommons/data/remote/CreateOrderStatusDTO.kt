/*
 * Serializable status wrapper that requires exactly one SubsDataDTO.
 */
package com.valbeto.libraries.subscriptioncommons.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class CreateOrderStatusDTO(
    val subsData: SubsDataDTO
)
