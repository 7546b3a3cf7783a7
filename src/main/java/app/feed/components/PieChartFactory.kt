/*
 * Finds the pie chart in an inflated row and wraps it in a PieChartBinding for PieChartHolder.
 */
package app.feed.components

import com.valbeto.R
import android.view.View
import com.github.mikephil.charting.charts.PieChart

class PieChartFactory(
    layoutId: Int,
    viewType: Int,
) : ViewHolderFactory(layoutId, viewType) {

    override fun createViewBinding(itemView: View): ViewProvider {
        // The chart is looked up by the barChart id and must be a PieChart in the layout.
        val chart: PieChart = itemView.findViewById(R.id.barChart)
        return PieChartBinding(itemView, chart)
    }

    /** chart factory for only D charts. */
    override fun createViewHolder(viewBinding: ViewProvider): BaseViewHolder {
        // Throws ClassCastException for any other binding type.
        return PieChartHolder(viewBinding as PieChartBinding)
    }
}
