/*
 * Call-to-action payload; each field is null when its JSON key is missing.
 */
package com.valbeto.features.fenrodor.data.repo.datasource.remote

import kotlinx.serialization.Serializable

@Serializable
data class CtaData(
    val text: String? = null,
    val actionUrl: String? = null,
    val actionTarget: String? = null,
)
