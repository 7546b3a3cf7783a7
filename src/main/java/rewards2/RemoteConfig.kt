package rewards2

/** Rewards state of the current app session (not persisted). */
class RemoteConfig {
    /** Whether the device identifiers were already tracked in this session. */
    @Volatile
    var isDeviceInfoTracked: Boolean = false
}
