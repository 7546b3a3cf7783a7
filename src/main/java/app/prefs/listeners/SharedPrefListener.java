/*
 * Callback given the key of each changed preference.
 */
package app.prefs.listeners;

public interface SharedPrefListener {

    void onSharedPrefChanged(String key);
}
