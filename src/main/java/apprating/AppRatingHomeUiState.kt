/*
 * State that shows the initial rating prompt with the loaded data.
 */
package apprating

import com.valbeto.libraries.core.apprating.data.source.local.AppRatingData

data class AppRatingHomeUiState(
    val data: AppRatingData
) : AppRatingUiState
