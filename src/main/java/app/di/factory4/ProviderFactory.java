/*
 * Builds a new preference store on every get call, picking the type by providerIndex and taking
 * the Context from the Analytics2 held in contextHolder.source.
 */
package app.di.factory4;

import analytics.Analytics2;

import dagger.internal.Factory;

import android.content.Context;

import app.migration.DeviceIdMigrationPrefs;
import app.migration.InstallTrackingPrefs;
import app.migration.MigratedPrefs;

/**
 * Provides one of the preference stores, chosen by index, built from the
 * component's context.
 */
public final class ProviderFactory implements Factory {
    /**
     * 0 gives MigratedPrefs, 1 gives DeviceIdMigrationPrefs, and any other value gives
     * InstallTrackingPrefs.
     */
    public final int providerIndex;
    public final app.providers.ProviderFactory contextHolder;

    public ProviderFactory(Analytics2 module, app.providers.ProviderFactory contextHolder, int providerIndex) {
        this.providerIndex = providerIndex;
        this.contextHolder = contextHolder;
    }

    @Override
    public final Object get() {
        switch (providerIndex) {
            case 0: {
                // The cast throws ClassCastException if source is not an Analytics2.
                Context context = ((Analytics2) (contextHolder.source)).context;
                return new MigratedPrefs(context);
            }
            case 1: {
                Context context = ((Analytics2) (contextHolder.source)).context;
                return new DeviceIdMigrationPrefs(context);
            }
            // Shares its body with case 2, so an index such as 7 or -1 yields
            // InstallTrackingPrefs.
            default:
            case 2: {
                Context context = ((Analytics2) (contextHolder.source)).context;
                return new InstallTrackingPrefs(context);
            }
        }
    }
}
