package app.auth4;

import app.auth.profile.AuthProfileStore;

import app.prefs.listeners.AuthTokenPrefs;

import kotlin.reflect.KProperty;

import app.profile.ProfileChangeListener;

public final class PreferenceReader {
    public final AuthProfileStore store;

    /**
     * Registering in the constructor means the listener stays on the store for as long as the
     * store lives.
     */
    public PreferenceReader(AuthProfileStore authProfileStore, ProfileChangeListener listener) {
        this.store = authProfileStore;
        authProfileStore.getListeners().add(listener);
    }

    public final String getLabel() {
        AuthTokenPrefs authTokenPrefs = this.store.getAuthLocalDataSource().getEncryptedPrefs().get();
        // Index 2 selects the uid property in the delegate table; the order of that table must not
        // change.
        return authTokenPrefs.getUid();
    }

    // The uid under the names other callers read it by (DeviceIdentifierUseCase, MigrationCoordinator).
    public final String getUid() {
        return getLabel();
    }

    // The profile store under the name AuthTokenProvider reads it by.
    public final AuthProfileStore getAuthRepository() {
        return this.store;
    }

    public final String getUserId() {
        return getLabel();
    }
}
