/*
 * Converts each upstream result holding entity lists into a result holding PersistentWidgetData
 * and forwards it downstream. Success and CitySelectionIdle each look up the widget id from the
 * repository and map every entity to a ring, keeping the state type. Failure is rebuilt with the
 * same message and exception, and Loading is passed on as it is. Each value is converted and
 * emitted before emit returns, so order is kept.
 */
package com.valbeto.libraries.newscommonmodels.persistentwidget.data.domain

import com.valbeto.libraries.appcoredatabase.persistentwidget.PersistentWidgetEntity
import com.valbeto.libraries.newscommonmodels.models.PersistentWidgetData
import com.valbeto.libraries.newscommonmodels.persistentwidget.data.toPersistentWidgetRing
import kotlinx.coroutines.flow.FlowCollector
import app.result.CitySelectionIdle
import app.result.Failure
import app.result.Loading
import app.result.Result
import app.result.Success

class PersistentWidgetUseCaseCollector(
    private val collector: FlowCollector<Result<PersistentWidgetData>>,
    private val useCase: PersistentWidgetUseCase,
) : FlowCollector<Result<List<PersistentWidgetEntity>>> {
    override suspend fun emit(value: Result<List<PersistentWidgetEntity>>) {
        // The when is an expression with no else branch, so a new Result subtype will not compile
        // until a branch for it is added here.
        val result: Result<PersistentWidgetData> = when (value) {
            is Success -> {
                // The id is read again on every emission, so a changed id shows up in the next
                // update.
                val id = useCase.persistentWidgetRepository.getPersistentWidgetId()
                Success(
                    PersistentWidgetData(id, value.data.map { item ->
                        item.toPersistentWidgetRing()
                    })
                )
            }

            is CitySelectionIdle -> {
                val id = useCase.persistentWidgetRepository.getPersistentWidgetId()
                CitySelectionIdle(PersistentWidgetData(id, value.data.map { item ->
                    item.toPersistentWidgetRing()
                }))
            }

            // States without entity data are passed through unchanged
            is Failure -> Failure(value.message, value.exception)
            is Loading -> value
        }
        // Suspends until the downstream collector has handled the value, which holds back the
        // upstream.
        collector.emit(result)
    }
}
