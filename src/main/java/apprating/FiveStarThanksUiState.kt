/*
 * State shown once the user gives five stars, from either action.
 */
package apprating

import com.valbeto.libraries.core.apprating.data.source.local.AppRatingData

data class FiveStarThanksUiState(
    val data: AppRatingData
) : AppRatingUiState
