package app.feed.components

import android.view.View
import com.github.mikephil.charting.charts.PieChart

class PieChartFactory(
    layoutId: Int,
    viewType: Int,
) : ViewHolderFactory(layoutId, viewType) {

    override fun createViewProvider(view: View): ViewProvider {
        val chart: PieChart = view.findViewById(R.id.barChart)
        return PieChartBinding(view, chart)
    }

    /** chart factory for only D charts. */
    override fun createHolderFor(viewProvider: ViewProvider): BaseViewHolder {
        viewProvider as PieChartBinding
        return PieChartHolder(viewProvider)
    }
}
