package generated;

import app.remoteconfig.ConfigKey;

/**
 * Base of the typed remote config keys (IntKey, LongKey, ...): it carries the key name only, so a
 * key with no remote value has no default.
 */
public abstract class BaseKey implements ConfigKey {
    private final String key;

    public BaseKey(String key) {
        this.key = key;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public Object getDefaultValue() {
        return null;
    }
}
