/*
 * Holds one edition response decoded by kotlinx.serialization, mapping short JSON keys onto
 * readable property names, with the page entries as EditionInfo and an optional nested
 * subscription status.
 */
package com.valbeto.epaper.epaperedition.data.remotedatasource

import com.valbeto.epaper.epaperedition.data.model.EditionInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so missing keys still decode: for example, an absent pgs gives an
 * empty list and an absent ss gives null.
 */
@Serializable
data class EditionApiResponse(
    val stat: String = "",
    val statCode: Int = 0,
    @SerialName("dispMsg")
    val displayMsg: String = "",
    @SerialName("edDate")
    val editionDate: String = "",
    @SerialName("dispDate")
    val displayDate: String = "",
    @SerialName("edName")
    val editionName: String = "",
    @SerialName("edCode")
    val editionCode: Int = 0,
    @SerialName("pgs")
    val editionList: List<EditionInfo> = emptyList(),
    @SerialName("ss")
    val subscriptionStatus: EpaperEditionStatusDTO? = null,
)
