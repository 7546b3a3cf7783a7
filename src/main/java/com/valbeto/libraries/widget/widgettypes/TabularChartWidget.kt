/*
 * Wraps a TabularChart payload with an id, a minimum Android app version and optional meta.
 */
package com.valbeto.libraries.widget.widgettypes

import com.valbeto.libraries.widget.Meta
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.type.TypeProvider

/**
 * The serial name and the default value of type both use the same string, tabular_charts.
 */
@Serializable
@SerialName("tabular_charts")
data class TabularChartWidget(
    val id: String,
    override val type: String = "tabular_charts",
    val minAppVersionAndroid: Long,
    val meta: Meta? = null,
    val data: TabularChart
) : TypeProvider
