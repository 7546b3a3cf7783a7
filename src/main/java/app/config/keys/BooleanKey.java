/*
 * Key type for boolean settings; adds nothing beyond BaseKey's string.
 */
package app.config.keys;

import generated.BaseKey;

public final class BooleanKey extends BaseKey {
    public BooleanKey(String key) {
        super(key);
    }
}
