/*
 * Field-less value type: any two instances are equal, while null and other types are not. Every
 * hash is one constant, and toString prints a fixed text.
 */
package app.notification4;

public final class ScheduleStickyParams {

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof ScheduleStickyParams)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1182991;
    }

    @Override
    public final String toString() {
        return "ScheduleStickyParams(shouldKeepExistingWork=true, displayedNotificationId=, notificationInfo=null)";
    }
}
