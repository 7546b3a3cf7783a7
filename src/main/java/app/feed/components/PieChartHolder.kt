/*
 * Draws a DChartUiComponent as a half-circle pie chart with a transparent hole. The constructor
 * fixes the chart's look, with no labels, legend, description or rotation. setChartData then
 * builds one slice per value, coloured from the value's colour string, and redraws the chart. bind
 * casts the raw model and delegates.
 */
package app.feed.components

import com.valbeto.R
import android.graphics.Color
import com.valbeto.libraries.uicomponents.models.DChartUiComponent
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry

class PieChartHolder(
    viewBinding: PieChartBinding
) : BaseViewHolder(viewBinding) {

    private val chart: PieChart = viewBinding.chart

    companion object {
        val factory = PieChartFactory(R.layout.feed_item_pie_chart, 3)
    }

    init {
        chart.apply {
            setDrawEntryLabels(false)
            // Slices are drawn by each value's share of the total, not by absolute amounts.
            setUsePercentValues(true)
            description.isEnabled = false
            legend.isEnabled = false
            isRotationEnabled = false
            isDrawHoleEnabled = true
            setHoleColor(Color.TRANSPARENT)
            // The hole and the translucent ring share 58 percent radius, so no ring band shows
            // around the hole.
            holeRadius = 58f
            transparentCircleRadius = 58f
            // A 180-degree sweep starting at 180 degrees draws a semicircle opening downward from
            // the left edge.
            maxAngle = 180f
            rotationAngle = 180f
        }
    }

    fun setChartData(data: DChartUiComponent) {
        val entries = ArrayList<PieEntry>()
        val valueColors = ArrayList<Int>()

        for (value in data.values) {
            entries.add(PieEntry(value.per))
            // Color.parseColor throws IllegalArgumentException for an unrecognised colour string.
            valueColors.add(Color.parseColor(value.color))
        }

        // The label is never shown because the legend is disabled.
        val dataSet = PieDataSet(entries, "Election results")

        dataSet.colors = valueColors
        dataSet.sliceSpace = 0f
        // With zero space and shift, slices touch and do not pop out when selected.
        dataSet.selectionShift = 0f


        // This local shadows the parameter named data from here on.
        val data = PieData(dataSet).apply {
            setDrawValues(false)
        }

        chart.data = data
        // invalidate forces a redraw with the new data.
        chart.invalidate()
    }

    override fun bind(rawUiComponent: Any?) {
        setChartData(rawUiComponent as DChartUiComponent)
    }
}
