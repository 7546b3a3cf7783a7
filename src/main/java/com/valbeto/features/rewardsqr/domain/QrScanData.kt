/*
 * Serializable wrapper holding the raw text read from a QR code.
 */
package com.valbeto.features.rewardsqr.domain

import kotlinx.serialization.Serializable

@Serializable
data class QrScanData(val text: String)
