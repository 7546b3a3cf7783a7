/*
 * Gives each typed key its name and looks up its default in the shared defaults map by that name.
 */
package generated;

import app.remoteconfig.ConfigKey;

/**
 * Base of the typed remote config keys (IntKey, LongKey, ...): it carries the key name; its default
 * is the in-app default of that key (unnamed.RemoteConfigDefaults), null where none is listed.
 */
public abstract class BaseKey implements ConfigKey {
    /**
     * The name is fixed at construction and is also the lookup key into the defaults map.
     */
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
        // The in-app default of the key (the generated defaults); null for a key it does not list.
        return unnamed.RemoteConfigDefaults.values.get(key);
    }
}
