package configs

/**
 * A user-config entry the server sends: a flag, a header, a tweak or an open config (the kinds in
 * Config).
 */
abstract class ConfigEntry
