/*
 * Contract for a remote config entry: the key string it is read by and the value used as its
 * fallback.
 */
package app.remoteconfig;

public interface ConfigKey {
    Object getDefaultValue();

    String getKey();
}
