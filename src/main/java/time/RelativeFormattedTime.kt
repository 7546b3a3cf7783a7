package time

/** A formatted moment of a live blog update: its time of day and, when known, its date. */
data class RelativeFormattedTime(
    val time: String,
    val date: String?,
)
