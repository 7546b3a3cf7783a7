/*
 * Passes the stored widget stream on, and decodes a stored row into a typed widget by its type
 * string, giving null for anything it cannot decode.
 */
package app.widget

import app.type.TypeProvider
import com.valbeto.libraries.appcoredatabase.widget.WidgetInfoEntity
import com.valbeto.libraries.widget.widgettypes.TabularChartWidget
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.json.Json

/**
 * The home-feed header widgets: streams the stored ones and turns a stored row into its widget.
 */
class WidgetRepository(
    private val localDataSource: WidgetLocalDataSource,
    private val dispatcher: CoroutineDispatcher,
) {
    /**
     * Unknown keys are skipped, so fields that this version lacks do not fail the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * flowOn runs the database reading on the given dispatcher, while the collector keeps its own
     * context.
     */
    fun observeWidgets(): Flow<List<WidgetInfoEntity>> =
        localDataSource.observeWidgets().flowOn(dispatcher)

    /**
     * The row's data column holds the whole widget JSON (feed header WidgetDto); it is decoded by
     * the row's type. A type this version does not know, or a body that does not decode, gives null.
     */
    fun parseWidget(widget: WidgetInfoEntity): TypeProvider? =
        when (widget.type) {
            // runCatching turns any decode exception into null. Example: type tabular_charts with
            // malformed data gives null, and so does any other type.
            TABULAR_CHARTS -> runCatching { json.decodeFromString(TabularChartWidget.serializer(), widget.data) }.getOrNull()
            else -> null
        }

    private companion object {
        const val TABULAR_CHARTS = "tabular_charts"
    }
}
