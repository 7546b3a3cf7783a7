package app.result

/** Data that was looked up is absent; code tells the callers' cases apart (0 unless given). */
class BottomSheetNotFoundException @JvmOverloads constructor(
    message: String = "Data not found in the database",
    val code: Int = 0,
) : Exception(message)
