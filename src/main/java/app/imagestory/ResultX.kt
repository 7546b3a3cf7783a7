/*
 * Pairs a load status with optional data and an optional failure message, so one value carries
 * every stage of a load.
 */
package app.imagestory

/**
 * One state of the image story widget's load as ImageStoryViewModel2 reads it: its status, the
 * data (the widget's stories once stored) and the failure's message.
 */
data class ResultX<out T>(
    val status: Status,
    val data: T?,
    val message: String?,
)

/** The status of a [ResultX]. */
enum class Status {
    SUCCESS,
    ERROR,
    LOADING,
}
