package network;

import app.locationselection2.LocationSelectionViewModel;
import app.prefs.listeners.SharedPrefsStore;
import app.result.Success;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Geocoder;

import kotlin.Unit;

import java.util.Locale;

/**
 * Zero-argument thunk whose kind picks one of four deferred actions on the two stored objects. The
 * actions are unregistering a network callback, building a Geocoder, posting a location message,
 * and opening a SharedPreferences file. first and second must have the types the chosen branch
 * casts them to, or invoke throws ClassCastException.
 */
public final class ProviderThunk implements ti.a_2 {

    public final int kind;
    public final Object first, second;

    public ProviderThunk(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return invoke$lambda$0((ConnectivityHolder) first, (NetworkStateCallback) second);
            case 1:
                return invoke$lambda$0((Context) first, (Locale) second);
            case 2:
                return invoke$lambda$0((LocationSelectionViewModel) first, (Success) second);
            default:
                // Kind 3 and any other unlisted kind both fall to the SharedPreferences branch.
                return invoke$lambda$0((Context) first, (SharedPrefsStore) second);
        }
    }

    static Unit invoke$lambda$0(LocationSelectionViewModel this$0, Success success) {
        this$0.mutableLocationMessage.postValue(success.data);
        return Unit.INSTANCE;
    }

    static Geocoder invoke$lambda$0(Context $context, Locale locale) {
        return new Geocoder($context, locale);
    }

    static SharedPreferences invoke$lambda$0(Context $context, SharedPrefsStore this$0) {
        // Mode 0 opens the file private to this app; its name comes from the store's
        // sharedPrefFiles.
        return $context.getSharedPreferences(this$0.sharedPrefFiles.fileName, 0);
    }

    static Unit invoke$lambda$0(ConnectivityHolder this$0, NetworkStateCallback $networkCallback) {
        this$0.connectivityManager.unregisterNetworkCallback($networkCallback);
        return Unit.INSTANCE;
    }
}
