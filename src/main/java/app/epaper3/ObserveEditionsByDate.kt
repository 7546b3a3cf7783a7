/*
 * Streams editions for an edition code and date, and tells the repository whether the hybrid
 * subscription remote flag is on.
 */
package app.epaper3

import app.core.usecase.FlowUseCase
import app.epaper2.EditionDataSources
import app.features2.FeatureResolver
import app.remoteconfig.MiscConfigKey
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

class ObserveEditionsByDate(
    private val editionRepository: EditionDataSources,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<EditionRequestInfo, Any?>(coroutineDispatcher) {

    override fun execute(params: EditionRequestInfo): Flow<Any?> {
        // The flag is resolved again on each execute call. toBoolean gives true only for "true" in
        // any letter case, while null or other text gives false. A non-string value makes the cast
        // throw.
        val isHybridSubscription =  (FeatureResolver.resolve(MiscConfigKey.hybSubs) as String?).toBoolean()

        return editionRepository.editionsByDate(params.editionCode,params.date,isHybridSubscription).asFlow()
    }

}
