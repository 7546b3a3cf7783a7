/*
 * Turns the repository's stream of widget entity results into a stream of PersistentWidgetData
 * results. execute gets the entity flow for the Boolean parameter and wraps it in
 * PersistentWidgetUseCaseFlow, which converts each emission once it is collected.
 */
package com.valbeto.libraries.newscommonmodels.persistentwidget.data.domain

import kotlinx.coroutines.CoroutineDispatcher
import app.core.usecase.FlowUseCase
import com.valbeto.libraries.newscommonmodels.models.PersistentWidgetData
import com.valbeto.libraries.newscommonmodels.persistentwidget.data.PersistentWidgetRepository
import kotlinx.coroutines.flow.Flow
import app.result.Result

class PersistentWidgetUseCase(
    internal val persistentWidgetRepository: PersistentWidgetRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<Boolean, Result<PersistentWidgetData>>(coroutineDispatcher) {
    override fun execute(param: Boolean): Flow<Result<PersistentWidgetData>> {
        // Only obtains the flow here; no entity is converted until the wrapper is collected.
        val persistentWidgetList = persistentWidgetRepository.getPersistentWidgetList(param)
        return PersistentWidgetUseCaseFlow(persistentWidgetList,this)
    }
}
