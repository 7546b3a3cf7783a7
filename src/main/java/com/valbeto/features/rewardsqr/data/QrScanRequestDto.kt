/*
 * Request body carrying the scanned code URL, null when none is given.
 */
package com.valbeto.features.rewardsqr.data

import kotlinx.serialization.Serializable

@Serializable
data class QrScanRequestDto(val codeUrl: String? = null)
