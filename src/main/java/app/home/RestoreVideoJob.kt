package app.home

import app.mapper.FlowMapper
import com.valbeto.libraries.core.video.data.source.local.MiraRixData

/**
 * Decodes a serialized [MiraRixData], if one is given, attaches the
 * [cleverTapDisplayUnit] to it and passes it to the onboarding video use case,
 * collecting the resulting flow.
 */
internal suspend fun HomeViewModel.restoreVideoJob(preloadedOfferingData: String?, cleverTapDisplayUnit: String?) {
    // A null serialized string makes this job do nothing.
    preloadedOfferingData?.let { serializedString ->
        lazyUiState.decodeFromString(MiraRixData.serializer(), serializedString)?.let { restored ->
            restored.cleverTapDisplayUnit = cleverTapDisplayUnit
            miraRixUseCases.fetchOnboardingVideoUseCase(restored)
                .collect(FlowMapper(11, this, restored))
        }
    }
}
