package galnemex

/**
 * An event of a video player row (consumption, player control, speed menu) that the video
 * telemetry turns into analytics events.
 */
abstract class VideoEvent
