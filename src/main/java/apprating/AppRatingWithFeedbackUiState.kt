/*
 * State that shows the feedback step after a rating below five.
 */
package apprating

import com.valbeto.libraries.core.apprating.data.source.local.AppRatingData

data class AppRatingWithFeedbackUiState(val data: AppRatingData) : AppRatingUiState
