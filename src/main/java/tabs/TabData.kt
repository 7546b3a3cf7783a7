package tabs

import com.valbeto.libraries.widget.widgettypes.WidgetTab

/**
 * One tab of the tabular-chart widget: a single widget tab, or the "More_Tab" that groups several
 * (data holds them; selectedDataItemId names the one shown, displayTitle follows it).
 */
data class TabData(
    val id: String,
    var displayTitle: String?,
    val originalTitle: String?,
    val isSelected: Boolean,
    var selectedDataItemId: String?,
    val isInterActive: Boolean,
    val data: List<WidgetTab>,
)
