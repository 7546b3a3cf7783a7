package app.notifications.database;

import app.database.queries2.MultiEntityInsertAdapter;

import com.valbeto.libraries.notificationsettingsdatabase.NotificationSettingsDatabase_Impl;

/**
 * Pairs the notification settings database with an insert adapter that is created once per holder.
 */
public final class DatabaseHolder {
    public final NotificationSettingsDatabase_Impl database;
    public final MultiEntityInsertAdapter delegate;

    public DatabaseHolder(NotificationSettingsDatabase_Impl notificationSettingsDatabase_Impl) {
        this.database = notificationSettingsDatabase_Impl;
        this.delegate = new MultiEntityInsertAdapter(15);
    }
}
