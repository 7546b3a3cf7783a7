package apprating

/**
 * What the app rating sheet shows next; each state is posted once through an Event.
 */
sealed interface AppRatingUiState

/**
 * Posted when the rating data cannot be loaded: the sheet closes.
 */
object DismissUiState : AppRatingUiState
