/*
 * Key type for float settings; holds only the string given to BaseKey.
 */
package app.config.keys;

import generated.BaseKey;

public final class FloatKey extends BaseKey {
    public FloatKey(String key) {
        super(key);
    }
}
