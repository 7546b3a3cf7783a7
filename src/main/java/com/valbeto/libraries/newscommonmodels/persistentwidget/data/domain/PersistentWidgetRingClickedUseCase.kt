/*
 * Records a ring click by unpacking a Param and passing its three fields straight to the
 * repository's ringClicked. The supplied dispatcher is handed up to SuspendUseCase.
 */
package com.valbeto.libraries.newscommonmodels.persistentwidget.data.domain

import kotlinx.coroutines.CoroutineDispatcher
import app.core.usecase.SuspendUseCase
import com.valbeto.libraries.newscommonmodels.persistentwidget.data.PersistentWidgetRepository

class PersistentWidgetRingClickedUseCase(
    private val persistentWidgetRepository: PersistentWidgetRepository,
    coroutineDispatcher: CoroutineDispatcher
) :
    SuspendUseCase<Param, Unit>(coroutineDispatcher) {
    override suspend fun execute(param: Param) {
        // A null lastModifiedTimeStamp is forwarded as is.
        persistentWidgetRepository.ringClicked(param.ringId, param.hadRead, param.lastModifiedTimeStamp)
    }
}
