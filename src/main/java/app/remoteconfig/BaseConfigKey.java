/*
 * Base for config keys that hold a key string and a default of any type. The constructor takes the
 * default first, and equality is left to Object identity.
 */
package app.remoteconfig;

public abstract class BaseConfigKey implements ConfigKey {
    public final String key;
    public final Object defaultValue;

    public BaseConfigKey(Object obj, String str) {
        this.key = str;
        this.defaultValue = obj;
    }

    @Override
    public final Object getDefaultValue() {
        return this.defaultValue;
    }

    @Override
    public final String getKey() {
        return this.key;
    }
}
