/*
 * Keys of RemoteConfigHolder.checkpoints, with one stored time per constant.
 */
package startup

/** The points of the app start whose times are reported together once the feed renders. */
enum class StartupCheckpoint {
    APP_STARTUP,
    APP_ONCREATE_END,
    MAIN_ONCREATE_BEGIN,
    MAIN_ONCREATE_END,
    MAIN_ONSTART_BEGIN,
    MAIN_ONSTART_END,
    FEED_RENDER_BEGIN,
}
