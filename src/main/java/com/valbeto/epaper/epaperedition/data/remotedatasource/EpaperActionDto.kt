/*
 * Decodes a date and a page from the dt and pg keys; neither has a default, so a missing key makes
 * decoding fail.
 */
package com.valbeto.epaper.epaperedition.data.remotedatasource

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EpaperActionDto(
    @SerialName("dt")
    val date: String,
    @SerialName("pg")
    val page: String,
)
