/*
 * Pairs the rating payload to be saved with its unit ID.
 */
package app.di.factory5

data class AppRatingUseCaseData(
    val appRatingData: String,
    val unitId: String,
)
