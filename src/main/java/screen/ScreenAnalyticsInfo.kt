package screen

/**
 * Where a screen was opened from, for its events: the link's source, the screen's section and
 * the section it was opened from (NavHelpers.getSourceSection).
 */
data class ScreenAnalyticsInfo(
    val source: String?,
    val section: String?,
    val subSection: String?,
) {
    /** The section the screen was opened from, sent as "Source Section". */
    val sourceSection: String? get() = subSection
}
