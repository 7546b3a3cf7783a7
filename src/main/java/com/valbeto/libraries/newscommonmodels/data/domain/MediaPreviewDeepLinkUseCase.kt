/*
 * Returns the deep link already stored in the preview data's openable field, with no lookup or
 * conversion of its own.
 */
package com.valbeto.libraries.newscommonmodels.data.domain

import kotlinx.coroutines.CoroutineDispatcher
import app.core.usecase.SuspendUseCase
import app.registry3.DeepLinkResult

class MediaPreviewDeepLinkUseCase(
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<PreviewDeepLinkData, DeepLinkResult>(coroutineDispatcher) {
    override suspend fun execute(data: PreviewDeepLinkData): DeepLinkResult {
        return data.openable
    }
}
