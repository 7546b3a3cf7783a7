package com.valbeto.libraries.uicomponents.models

import kotlinx.serialization.Serializable

/**  Value class to hold the values and its percentage. */
@Serializable
data class DChartValue(
    /**  color of the value. */
    val color: String,

    /**  percentage of the value. i.e '5' for 5% */
    val per: Float
)
