/*
 * Streams the latest editions for an edition code and date, and tells the repository whether the
 * hybrid subscription remote flag is on.
 */
package app.epaper3

import app.core.usecase.FlowUseCase
import app.epaper2.EditionDataSources
import app.features2.FeatureResolver
import app.remoteconfig.MiscConfigKey
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

class ObserveEditionsByDateLatest(
    private val editionRepository: EditionDataSources,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<EditionRequestInfo, Any?>(coroutineDispatcher) {

    override fun execute(params: EditionRequestInfo): Flow<Any?> {
        // The flag is read as text on every call. "TRUE" gives true, while null or "yes" gives
        // false, and a non-string value makes the cast throw.
        val isHybridSubscription =  (FeatureResolver.resolve(MiscConfigKey.hybSubs) as String?).toBoolean()
        return editionRepository.latestEditionsByDate(params.editionCode,params.date,isHybridSubscription).asFlow()
    }

}
