/*
 * Starts notification settings tracking when a static flag on NotificationSettingsTracker is still
 * false, then sets that flag.
 */
package app.notification2;

import com.valbeto.DBApplication;

public final class NotificationInitializer {

    /**
     * Synchronized on this initializer, so overlapping calls through the same instance cannot both
     * see the flag as false.
     */
    public final synchronized void initialize(DBApplication application) {
            if (!NotificationSettingsTracker.initialized) {
                timber.log.Timber.Forest logger = timber.log.Timber.Forest;
                // Only log when at least one logger is registered
                if (timber.log.Timber.treeCount() > 0) {
                    logger.tag("NOTIFICATION");
                    logger.log(2, (Throwable) null, "FCM TOKEN : NotificationSdk : initialize called");
                }
                new NotificationSettingsTracker(application);
                NotificationSettingsTracker.initialized = true;
            }
    }
}
