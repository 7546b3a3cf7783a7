/*
 * A cold flow: every call to collect collects the repository's entity flow through a new
 * PersistentWidgetUseCaseCollector, so each collector gets its own conversion chain.
 */
package com.valbeto.libraries.newscommonmodels.persistentwidget.data.domain

import com.valbeto.libraries.appcoredatabase.persistentwidget.PersistentWidgetEntity
import com.valbeto.libraries.newscommonmodels.models.PersistentWidgetData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.result.Result

class PersistentWidgetUseCaseFlow(
    private val upstream: Flow<Result<List<PersistentWidgetEntity>>>,
    private val useCase: PersistentWidgetUseCase,
) : Flow<Result<PersistentWidgetData>> {
    override suspend fun collect(collector: FlowCollector<Result<PersistentWidgetData>>) {
        // Exceptions and completion from the upstream reach the caller of collect directly.
        upstream.collect(PersistentWidgetUseCaseCollector(collector, useCase))
    }
}
