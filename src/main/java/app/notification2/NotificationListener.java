package app.notification2;

/**
 * A single-method callback that is handed a NotificationState.
 */
public interface NotificationListener {
    void onNotification(NotificationState state);
}
