/*
 * Read access to results keyed by ConfigKey, with a cache check.
 */
package app.database.provider;

import app.remoteconfig.ConfigKey;

public interface ResultStore {
    int size();

    boolean isCached(ConfigKey cfgKey);

    Object fetch(ConfigKey cfgKey);
}
