package app.metrics

/**
 * Impression of one story row of the news feed. firstUnit and lastUnit hold the time (ms) the row
 * was in view, stamped in by the tracker when the window is flushed.
 */
data class NewsItemImpressionTrackingData(
    val itemId: String,
    val date: Long?,
    val firstUnit: Long,
    val lastUnit: Long,
    val index: Int,
    val count: Int,
    val sectionName: String?,
    val taboolaExt: String?,
    val seenTimeInSecs: Long,
) : ImpressionItem
