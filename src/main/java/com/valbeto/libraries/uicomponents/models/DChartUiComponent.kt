package com.valbeto.libraries.uicomponents.models

import app.uicomponents.models.ValueModel
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/** Data class to hold the values of data for chart. */
@Serializable
@SerialName("dchart")
data class DChartUiComponent(
    /**  title of the chart */
    val title: String? = null,

    /**  subtitle of the chart */
    val subtitle: String? = null,

    /**  caption of the chart */
    val caption: String? = null,

    /**  List of values and its percentage. */
    val values: List<DChartValue>
) : ValueModel {
    /**
     * Fixed at 14 for every instance, whatever the chart data; the value does not depend on title,
     * subtitle, caption or values.
     */
    override val index: Int
        get() = 14
    /**
     * Always null here; no optional index is supplied for this component.
     */
    override val optionalIndex: Int?
        get() = null
}
