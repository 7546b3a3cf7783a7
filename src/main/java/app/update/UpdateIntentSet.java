/*
 * Holds an update's availability, install status and client version, together with the pending
 * intents for flexible and immediate installs. It picks the intent that matches a requested update
 * type. launched records whether startUpdateFlow has already used this set.
 */
package app.update;

import android.app.PendingIntent;

import java.util.HashMap;

public final class UpdateIntentSet {
    public final int updateAvailability;
    public final int installStatus;
    public final int clientVersion;
    public final PendingIntent flexibleIntent;
    public final PendingIntent immediateIntent;
    public boolean launched = false;

    public UpdateIntentSet(int updateAvailability, int installStatus, int clientVersion, long firstLong, long secondLong, PendingIntent flexibleIntent, PendingIntent immediateIntent, PendingIntent thirdIntent, PendingIntent fourthIntent, HashMap extras) {
        this.updateAvailability = updateAvailability;
        this.installStatus = installStatus;
        this.clientVersion = clientVersion;
        this.flexibleIntent = flexibleIntent;
        this.immediateIntent = immediateIntent;
    }

    /**
     * Builds a ShowBanner for the type and checks whether getPendingIntent returns non-null.
     * Example: type 1 with a null flexibleIntent gives false.
     */
    public final boolean isUpdateTypeAllowed(int updateType) {
        return getPendingIntent(ShowBanner.newBuilder(updateType).build()) != null;
    }

    /**
     * Type 0 selects immediateIntent, type 1 selects flexibleIntent, and any other type gives
     * null. Either stored intent may itself be null, which also gives null.
     */
    public final PendingIntent getPendingIntent(ShowBanner showBanner) {
        int type = showBanner.updateType;
        if (type == 0) {
            PendingIntent pendingIntent = immediateIntent;
            if (pendingIntent != null) {
                return pendingIntent;
            }
            return null;
        } else if (type != 1) {
            return null;
        } else {
            PendingIntent pendingIntent2 = flexibleIntent;
            if (pendingIntent2 != null) {
                return pendingIntent2;
            }
            return null;
        }
    }
}
