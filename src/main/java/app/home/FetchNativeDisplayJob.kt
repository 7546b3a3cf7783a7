package app.home

import app.di.factory5.AppRatingUseCaseData
import com.valbeto.libraries.core.nativedisplay.CTNativeDisplayData

/**
 * Stores the app rating data built from the given [CTNativeDisplayData] and [placement]
 * through [HomeViewModel.saveAppRatingUseCase], and collects the resulting flow.
 */
internal suspend fun HomeViewModel.fetchNativeDisplayJob(
    displayData: CTNativeDisplayData,
    placement: String
) {
    saveAppRatingUseCase(
        AppRatingUseCaseData.Store(
            onBoardSessionId = displayData.id.toString(),
            placement = placement
        )
    ).collect(HomeFlowCollector(this, 1))
}
