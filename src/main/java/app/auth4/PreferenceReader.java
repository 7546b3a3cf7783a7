package app.auth4;

import app.auth.profile.AuthProfileStore;

import app.prefs.listeners.AuthTokenPrefs;

import kotlin.reflect.KProperty;

import preferences.PreferenceChangeListener;

public final class PreferenceReader {
    public final AuthProfileStore store;

    /**
     * Registering in the constructor means the listener stays on the store for as long as the
     * store lives.
     */
    public PreferenceReader(AuthProfileStore authProfileStore, PreferenceChangeListener listener) {
        this.store = authProfileStore;
        authProfileStore.changeListeners.add(listener);
    }

    public final String getLabel() {
        AuthTokenPrefs authTokenPrefs = (AuthTokenPrefs) this.store.dependencies.authLocalDataSource.get();
        // Index 2 selects the uid property in the delegate table; the order of that table must not
        // change.
        KProperty property = AuthTokenPrefs.delegatedProperties[2];
        return (String) authTokenPrefs.uidDelegate.getValue(authTokenPrefs, property);
    }
}
