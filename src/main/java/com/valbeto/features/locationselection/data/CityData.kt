package com.valbeto.features.locationselection.data

import kotlinx.serialization.Serializable

/**
 * A city in the city selection list, mapped from the stored city rows. selected is mutable so the
 * list can toggle it in place; rajyaId and rajyaName name the state the city belongs to.
 */
@Serializable
data class CityData(
    val id: Long,
    val dispName: String,
    val engName: String,
    val section: Int = 0,
    var selected: Boolean = false,
    val rajyaId: Long? = null,
    val rajyaName: String? = null,
)
