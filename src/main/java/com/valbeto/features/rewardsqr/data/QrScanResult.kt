/*
 * Scan outcome with status, title, subtitle and call-to-action text; the action URL, target and
 * state-city data are optional and default to null.
 */
package com.valbeto.features.rewardsqr.data

import kotlinx.serialization.Serializable


@Serializable
data class QrScanResult(
    val status: STATUS,
    val title: String,
    val subtitle: String,
    val cta: String,
    val actionUrl: String? = null,
    val actionTarget: String? = null,
    val rajyaSaharCities : StateCitiesDto? = null
)
