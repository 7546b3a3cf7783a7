package app.config.keys;

import generated.BaseKey;

/**
 * Typed key for string remote config values; it only carries the key name.
 */
public final class StringKey extends BaseKey {
    public StringKey(String key) {
        super(key);
    }
}
