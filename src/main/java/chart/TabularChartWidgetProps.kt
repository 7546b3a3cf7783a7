/*
 * Mutable state read and written directly by the chart widget's code; @JvmField exposes each
 * property as a plain public field.
 */
package chart

/**
 * What the feed's tabular chart widget remembers while the app runs (one instance per session):
 * the selected tab and sub tab (a state under the "More" tab), the table rows the user expanded,
 * whether the chart has animated once and whether its shown event was sent.
 */
class TabularChartWidgetProps {
    @JvmField
    var selectedTabId: String = ""

    @JvmField
    var selectedSubTabId: String? = null

    /**
     * Insertion-ordered, so the ids keep the order in which rows were expanded.
     */
    @JvmField
    val expandedRowIds: MutableSet<String> = LinkedHashSet()

    @JvmField
    var isChartAnimated: Boolean = false

    @JvmField
    var widgetShownTracked: Boolean = false
}
