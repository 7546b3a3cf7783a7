/*
 * Maps each emission of the stored widget list to a successful result holding one typed widget, so
 * the stream never emits a failure.
 */
package app.widget2

import app.core.usecase.FlowUseCase
import app.result.Result
import app.result.Success
import app.type.TypeCompanion
import app.type.TypeProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.widget.WidgetRepository

/**
 * Streams the widget shown at the top of the home feed: the first stored widget, parsed into its
 * type, or the dummy type while none is stored. Every change of the stored widgets emits again.
 */
class GetWidgetInfoUseCase(
    private val widgetRepository: WidgetRepository,
    dispatcher: CoroutineDispatcher,
) : FlowUseCase<Unit, Result<TypeProvider>>(dispatcher) {

    override fun execute(request: Unit): Flow<Result<TypeProvider>> =
        widgetRepository.observeWidgets().map { widgetList ->
            val widget = widgetList.firstOrNull()?.let { widgetRepository.parseWidget(it) }
            // Only the first stored widget is tried: an empty list, or a first widget that does
            // not parse, gives the dummy even when a later widget would parse.
            Success(widget ?: TypeCompanion.dummy)
        }
}
