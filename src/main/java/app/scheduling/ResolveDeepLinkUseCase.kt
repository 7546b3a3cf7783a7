/*
 * Resolves a URI and optional JSON through the supplied handler. A non-null result is logged and
 * returned. Otherwise, a deep link built from "resolvedeeplink" is returned instead.
 */
package app.scheduling

import app.core.usecase.SuspendUseCase
import app.registry3.DeepLinkResult
import app.registry3.DeepLinks
import kotlinx.coroutines.CoroutineDispatcher
import logging.LoggerHolder

class ResolveDeepLinkUseCase(dispatcher: CoroutineDispatcher) : SuspendUseCase<ResolveDeepLinkUseCaseData, DeepLinkResult?>(dispatcher) {
    override suspend fun execute(data: ResolveDeepLinkUseCaseData): DeepLinkResult? {
        // Inside with(data), a bare data would still name the parameter, so this.data is needed to
        // reach the JSONObject field.
        val result = with(data) { rootDeepLinkHandler.resolve(uri, this.data) }
        if (result != null) {
            val logger = LoggerHolder.logger
            // Verbose log, only when at least one logger is installed
            if (LoggerHolder.loggers.isNotEmpty()) {
                logger.log(2, null, "handleIntent  $result")
            }
            return result
        }
        return DeepLinks.deepLinkOf("resolvedeeplink")
    }
}
