package epaper.ui

/**
 * Which first-use hint the e-paper screen shows: the city (add/edit) balloon, the change-date
 * balloon, or none.
 */
data class FtueUiState(
    val type: Type,
) {
    enum class Type {
        BALLOON_BOOKMARK,
        MENU_CHANGE_DATE,
        NONE,
    }
}
