/*
 * Key type for long settings; carries nothing but BaseKey's string key.
 */
package app.config.keys;

import generated.BaseKey;

public final class LongKey extends BaseKey {
    public LongKey(String key) {
        super(key);
    }
}
