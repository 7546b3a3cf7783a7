/*
 * Serializable result of a QR scan: success flag, texts for display, and an optional follow-up
 * action.
 */
package com.valbeto.features.rewardsqr.domain

import com.valbeto.libraries.actions.data.QrResultAction
import kotlinx.serialization.Serializable

@Serializable
data class QrScanReward(
    val isSuccess: Boolean = false,
    val title: String,
    val subtitle: String,
    val cta: String,
    val qrResultAction: QrResultAction? = null,
)
