/*
 * Stateless marker value posted to signal autostart state. All instances are equal, share one
 * constant hash, and print the same text.
 */
package app.profile;

public final class NotificationAutostartState {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotificationAutostartState)) {
            return false;
        }
        NotificationAutostartState notificationAutostartState = (NotificationAutostartState) obj;
        // The cast instance holds no fields, so any object of this class counts as equal.
        notificationAutostartState.getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        return 1237;
    }

    @Override
    public final String toString() {
        return "NotificationAutostartState(enable=false)";
    }
}
