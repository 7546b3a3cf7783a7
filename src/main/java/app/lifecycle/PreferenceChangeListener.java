/*
 * Forwards SharedPreferences change callbacks to one of two targets, chosen by the type code given
 * at construction.
 */
package app.lifecycle;

import coroutines.CoroutineLauncher;

import android.content.SharedPreferences;

import app.prefs.listeners.NotifyListenersAction;
import app.prefs.listeners.SharedPrefsStore;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final int type;
    public final Object target;

    public PreferenceChangeListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences p, String key) {
        // Type 0 expects a Notifier and any other value a SharedPrefsStore; a mismatched target
        // throws ClassCastException.
        switch (type) {
            case 0:
                Notifier notifier = (Notifier) target;
                // No other block synchronized on Notifier.lock can run between the reload and the
                // reset of dirty.
                synchronized (Notifier.lock) {
                    notifier.reload();
                    Notifier.dirty = false;
                }
                break;
            default:
                SharedPrefsStore store = (SharedPrefsStore) target;
                // The notification runs as a coroutine in the store's scope and carries the
                // changed key.
                CoroutineLauncher.launch(3, store.scope, null, new NotifyListenersAction(key, store, null));
                break;

        }
    }
}
