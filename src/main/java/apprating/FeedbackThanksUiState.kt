/*
 * State posted 500 ms after a non-five rating's feedback is sent.
 */
package apprating

import com.valbeto.libraries.core.apprating.data.source.local.AppRatingData

data class FeedbackThanksUiState(val data: AppRatingData) : AppRatingUiState
