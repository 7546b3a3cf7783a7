/*
 * Pairs a row view with its PieChart for PieChartHolder.
 */
package app.feed.components

import android.view.View
import com.github.mikephil.charting.charts.PieChart

data class PieChartBinding(override val itemView: View, val chart: PieChart) : ViewProvider {
    override fun toString(): String = "ViewBinding(itemView=$itemView, chart=$chart)"
}
