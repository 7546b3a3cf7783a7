/*
 * Key type for integer settings; no state beyond BaseKey's string.
 */
package app.config.keys;

import generated.BaseKey;

public final class IntKey extends BaseKey {
    public IntKey(String key) {
        super(key);
    }
}
