/*
 * Base for config keys whose default is a Boolean. The constructor takes the key string first and
 * the default second, and getDefaultValue still returns the default typed as Object.
 */
package app.remoteconfig;

public abstract class BaseBooleanConfigKey implements ConfigKey {
    public final String key;
    public final Boolean defaultValue;

    public BaseBooleanConfigKey(String str, Boolean bool) {
        this.key = str;
        this.defaultValue = bool;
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
