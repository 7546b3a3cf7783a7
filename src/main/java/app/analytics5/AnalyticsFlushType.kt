/*
 * Has a single reason, DEFAULT, which is passed to AnalyticsClient.flush and ignored there.
 */
package app.analytics5

/** Why the analytics queue is flushed; [AnalyticsClient.flush] takes it. */
enum class AnalyticsFlushType {
    DEFAULT,
}
