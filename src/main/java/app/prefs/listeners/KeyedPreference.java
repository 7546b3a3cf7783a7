/*
 * Declares one accessor, getKey, returning an implementer's String key.
 */
package app.prefs.listeners;

public interface KeyedPreference {
    String getKey();
}
