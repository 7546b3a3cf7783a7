package com.valbeto.libraries.cityselectioncommon.data.repository

/**
 * A suggested city shown on the empty local-news screen: id, English name and display name.
 */
data class CityData(
    val id: Long,
    val engName: String,
    val name: String,
)
