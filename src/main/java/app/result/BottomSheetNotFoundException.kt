package app.result

class BottomSheetNotFoundException @JvmOverloads constructor(
    message: String = "Data not found in the database"
) : Exception(message)
