package app.notification2;

import com.valbeto.DBApplication;

public final class NotificationInitializer {

    /**
     * Synchronized so concurrent calls create the tracker only once.
     */
    public final synchronized void initialize(DBApplication application) {
            // Guarded by the static flag, so repeated calls do nothing after the first.
            if (!NotificationSettingsTracker.initialized) {
                Ej.a_2 logger = Ej.b_2.a;
                // Only log when at least one logger is registered
                if (Ej.b_2.c.length > 0) {
                    logger.f("NOTIFICATION");
                    logger.c(2, null, "FCM TOKEN : NotificationSdk : initialize called");
                }
                new NotificationSettingsTracker(application);
                // The flag is set only after construction, so a constructor that throws lets a
                // later call retry.
                NotificationSettingsTracker.initialized = true;
            }
    }
}
