/*
 * Creates a MigrationCoordinator only while the static isMigrating flag is false, then sets the
 * flag so later calls skip creation while it stays set.
 */
package app.analytics4;

import com.valbeto.DBApplication;

public final class MixpanelInitializer {

    public final synchronized void initialize(DBApplication dBApplication, MixpanelConfig mixpanelConfig) {
        if (!MigrationCoordinator.isMigrating) {
            new MigrationCoordinator(dBApplication, mixpanelConfig);
            MigrationCoordinator.isMigrating = true;
        }
    }
}
