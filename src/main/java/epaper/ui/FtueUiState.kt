package epaper.ui

/**
 * Carries the date-change FTUE type; it is only created when the use case yields a non-null type.
 */
data class FtueUiState(
    val type: FtueType,
)
