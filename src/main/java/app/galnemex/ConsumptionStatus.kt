/*
 * Two-value status of a video row's playback, started or consumed.
 */
package app.galnemex

/** Whether a video row started playing or its playback was consumed (paused, ended, left). */
enum class ConsumptionStatus {
    PLAYED,
    CONSUMED,
}
