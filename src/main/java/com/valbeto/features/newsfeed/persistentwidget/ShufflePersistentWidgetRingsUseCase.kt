package com.valbeto.features.newsfeed.persistentwidget

import app.core.usecase.SuspendUseCase
import com.valbeto.libraries.newscommonmodels.persistentwidget.data.PersistentWidgetRepository
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Reorders the stored persistent-widget rings (the feed view model runs it with the feed shuffle);
 * the work runs on the supplied dispatcher.
 */
class ShufflePersistentWidgetRingsUseCase(
    private val persistentWidgetRepository: PersistentWidgetRepository,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, Unit>(dispatcher) {
    override suspend fun execute(request: Unit) {
        persistentWidgetRepository.shufflePersistentWidgetRings()
    }
}
